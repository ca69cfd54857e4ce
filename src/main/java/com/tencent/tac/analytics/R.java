package com.tencent.tac.analytics;

public final class R {

	public static final class string {
		/**
		 * 当前app应用名称
		 */
		public static final int app_name = 2131558432;
	}
	
}
