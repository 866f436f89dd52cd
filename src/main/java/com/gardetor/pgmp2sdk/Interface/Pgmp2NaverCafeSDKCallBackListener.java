/*
 * Callbacks the game implements for cafe events. GameFixture and ScreenTest show each call
 * receiving the signed-in player's guid, idsort, guest flag and email as text, ahead of the
 * event's numbers.
 */
package com.gardetor.pgmp2sdk.Interface;

/**
 * 게임이 구현하는 네이버 카페 콜백 리스너
 */
public interface Pgmp2NaverCafeSDKCallBackListener {

	void OnJoinedListener(String guid, String idsort, String isGuest, String email);

	void OnPostedArticleListener(String guid, String idsort, String isGuest, String email, int menuId, int articleId, int parentId);

	void OnPostedCommentListener(String guid, String idsort, String isGuest, String email, int articleId);

	void OnVotedListener(String guid, String idsort, String isGuest, String email, int articleId);
}
