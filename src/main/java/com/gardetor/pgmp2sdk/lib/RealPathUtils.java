/*
 * Turns a Uri into a file path. A file Uri gives its path directly. Any other Uri is queried
 * through the content resolver for the media DATA column, and the result is null when no row comes
 * back.
 */
package com.gardetor.pgmp2sdk.lib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri의 파일 경로 반환 (파일 선택, Lollipop 이전)
 */
public class RealPathUtils {

	public static String getRealPath(Context ctx, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try (Cursor cursor = ctx.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}
}
