package com.gardetor.pgmp2sdk.Interface;

/**
 * 게임이 구현하는 SDK 이벤트 콜백 리스너
 */
public interface Pgmp2EventListener {

	void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email);

	void Pgmp2UnityLogoutListener(String result);
}
