package com.gardetor.pgmp2sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	@Test
	public void startsTheSdk() throws Exception {
		GameFixture game = new GameFixture();
		assertEquals(1, game.start(1, true));
		assertNotNull(game.sdk.getInitGameVO().getNetkey());
		assertEquals(1, game.sdk.googleLogin("g-100", "Player", "p@example.com"));
		System.out.println(game.calls);
	}
}
