/*
 * Mutable bean for the player's session after a login. It holds the ids and keys the server
 * issued, account details, status, the token used by the server check, and lists the server sends
 * along. ScreenTest shows the SDK dropping the whole object on logout, so getLoginVO returns null.
 * It also shows a later page answer filling in level_product_json, so one instance can change
 * after login.
 */
package com.gardetor.pgmp2sdk.model;

import com.fororo.core.lib.DataMap;
import java.util.List;
import org.json.simple.JSONArray;

/**
 * 로그인 정보
 */
public class LoginVO {

	/**
	 * The SDK hands this to the listeners as text and to Glink as gameUserId
	 * (String.valueOf(guid)).
	 */
	private long guid;
	/**
	 * Sent together with guid in the logout request that ScreenTest builds.
	 */
	private String loginkey;
	private long resign_guid;
	private String resign_loginkey;
	private String id;
	/**
	 * idsort and is_guest reach the listeners as text; a Google login in the tests gives 1 and 0.
	 */
	private int idsort;
	private int is_guest;
	private String email;
	private int attendance;
	private int status;
	private String status_name;
	/**
	 * The example game passes this to testServerCheckToken.
	 */
	private String token;
	private List<DataMap> popupListMap;
	private DataMap statusInfoMap;
	/**
	 * Filled by a separate page answer; ScreenTest shows that answer has no effect while no one is
	 * signed in.
	 */
	private JSONArray level_product_json;
	private int upgrade_idsort;
	private String upgrade_email;
	private String upgrade_id;

	public long getGuid() {
		return guid;
	}

	public void setGuid(long guid) {
		this.guid = guid;
	}

	public String getLoginkey() {
		return loginkey;
	}

	public void setLoginkey(String loginkey) {
		this.loginkey = loginkey;
	}

	public long getResign_guid() {
		return resign_guid;
	}

	public void setResign_guid(long resign_guid) {
		this.resign_guid = resign_guid;
	}

	public String getResign_loginkey() {
		return resign_loginkey;
	}

	public void setResign_loginkey(String resign_loginkey) {
		this.resign_loginkey = resign_loginkey;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIdsort() {
		return idsort;
	}

	public void setIdsort(int idsort) {
		this.idsort = idsort;
	}

	public int getIs_guest() {
		return is_guest;
	}

	public void setIs_guest(int is_guest) {
		this.is_guest = is_guest;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getAttendance() {
		return attendance;
	}

	public void setAttendance(int attendance) {
		this.attendance = attendance;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public List<DataMap> getPopupListMap() {
		return popupListMap;
	}

	public void setPopupListMap(List<DataMap> popupListMap) {
		this.popupListMap = popupListMap;
	}

	public DataMap getStatusInfoMap() {
		return statusInfoMap;
	}

	public void setStatusInfoMap(DataMap statusInfoMap) {
		this.statusInfoMap = statusInfoMap;
	}

	public JSONArray getLevel_product_json() {
		return level_product_json;
	}

	public void setLevel_product_json(JSONArray level_product_json) {
		this.level_product_json = level_product_json;
	}

	public int getUpgrade_idsort() {
		return upgrade_idsort;
	}

	public void setUpgrade_idsort(int upgrade_idsort) {
		this.upgrade_idsort = upgrade_idsort;
	}

	public String getUpgrade_email() {
		return upgrade_email;
	}

	public void setUpgrade_email(String upgrade_email) {
		this.upgrade_email = upgrade_email;
	}

	public String getUpgrade_id() {
		return upgrade_id;
	}

	public void setUpgrade_id(String upgrade_id) {
		this.upgrade_id = upgrade_id;
	}
}
