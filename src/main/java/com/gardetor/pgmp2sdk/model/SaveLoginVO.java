package com.gardetor.pgmp2sdk.model;

/**
 * 저장된 로그인 정보
 */
public class SaveLoginVO {
}
