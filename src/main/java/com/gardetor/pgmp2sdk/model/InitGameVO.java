/*
 * Holds the game settings the server sends when the game starts. These are the netkey for later
 * encrypted data, one API map per sign-in service, a server-check result with its message and
 * period, cafe and blog URL maps, rule page URLs, an SDK type number, and game and PGMP option
 * maps. It is a plain mutable bean. Each getter returns the stored reference, so changing a
 * returned map changes what the SDK reads later. ScreenTest relies on this to switch ad page
 * settings after start.
 */
package com.gardetor.pgmp2sdk.model;

import com.fororo.core.lib.DataMap;

/**
 * 서버 설정 정보
 */
public class InitGameVO {

	/**
	 * The key NetDataUtils uses to encrypt and decrypt request and response data; ScreenTest reads
	 * it here to build its own server requests.
	 */
	private String netkey;
	private DataMap googleApiMap;
	private DataMap naverApiMap;
	private DataMap facebookApiMap;
	private DataMap kakaoApiMap;
	private int check_result;
	private String check_message;
	private String check_period;
	private DataMap cafeUrlMap;
	private DataMap blogUrlMap;
	private String privacy_rule_url;
	private String terms_rule_url;
	private String operation_rule_url;
	private String change_corp_rule_url;
	private int pgmp_sdk_type;
	/**
	 * Per-game settings such as game_name and the android_simpleapisdk_ad_* entries; ScreenTest
	 * shows an empty ad URL stops the ad page from opening.
	 */
	private DataMap gameOptionMap;
	private DataMap pgmpOptionMap;

	public String getNetkey() {
		return netkey;
	}

	public void setNetkey(String netkey) {
		this.netkey = netkey;
	}

	public DataMap getGoogleApiMap() {
		return googleApiMap;
	}

	public void setGoogleApiMap(DataMap googleApiMap) {
		this.googleApiMap = googleApiMap;
	}

	public DataMap getNaverApiMap() {
		return naverApiMap;
	}

	public void setNaverApiMap(DataMap naverApiMap) {
		this.naverApiMap = naverApiMap;
	}

	public DataMap getFacebookApiMap() {
		return facebookApiMap;
	}

	public void setFacebookApiMap(DataMap facebookApiMap) {
		this.facebookApiMap = facebookApiMap;
	}

	public DataMap getKakaoApiMap() {
		return kakaoApiMap;
	}

	public void setKakaoApiMap(DataMap kakaoApiMap) {
		this.kakaoApiMap = kakaoApiMap;
	}

	public int getCheck_result() {
		return check_result;
	}

	public void setCheck_result(int check_result) {
		this.check_result = check_result;
	}

	public String getCheck_message() {
		return check_message;
	}

	public void setCheck_message(String check_message) {
		this.check_message = check_message;
	}

	public String getCheck_period() {
		return check_period;
	}

	public void setCheck_period(String check_period) {
		this.check_period = check_period;
	}

	public DataMap getCafeUrlMap() {
		return cafeUrlMap;
	}

	public void setCafeUrlMap(DataMap cafeUrlMap) {
		this.cafeUrlMap = cafeUrlMap;
	}

	public DataMap getBlogUrlMap() {
		return blogUrlMap;
	}

	public void setBlogUrlMap(DataMap blogUrlMap) {
		this.blogUrlMap = blogUrlMap;
	}

	public String getPrivacy_rule_url() {
		return privacy_rule_url;
	}

	public void setPrivacy_rule_url(String privacy_rule_url) {
		this.privacy_rule_url = privacy_rule_url;
	}

	public String getTerms_rule_url() {
		return terms_rule_url;
	}

	public void setTerms_rule_url(String terms_rule_url) {
		this.terms_rule_url = terms_rule_url;
	}

	public String getOperation_rule_url() {
		return operation_rule_url;
	}

	public void setOperation_rule_url(String operation_rule_url) {
		this.operation_rule_url = operation_rule_url;
	}

	public String getChange_corp_rule_url() {
		return change_corp_rule_url;
	}

	public void setChange_corp_rule_url(String change_corp_rule_url) {
		this.change_corp_rule_url = change_corp_rule_url;
	}

	public int getPgmp_sdk_type() {
		return pgmp_sdk_type;
	}

	public void setPgmp_sdk_type(int pgmp_sdk_type) {
		this.pgmp_sdk_type = pgmp_sdk_type;
	}

	/**
	 * Returns the live map rather than a copy, so puts on it take effect on the SDK's next read.
	 */
	public DataMap getGameOptionMap() {
		return gameOptionMap;
	}

	public void setGameOptionMap(DataMap gameOptionMap) {
		this.gameOptionMap = gameOptionMap;
	}

	public DataMap getPgmpOptionMap() {
		return pgmpOptionMap;
	}

	public void setPgmpOptionMap(DataMap pgmpOptionMap) {
		this.pgmpOptionMap = pgmpOptionMap;
	}
}
