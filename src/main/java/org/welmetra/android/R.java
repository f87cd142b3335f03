package org.welmetra.android;

/** 
 * 스마트 로봇 API 스트링 자원 관리 클래스.  
 */
public final class R {
    
	/** 스마트 로봇 API 스트링 관리  */
	public static final class string {
    	
		/** R.string.roboid_android_api */
        public static final int roboid_android_api = 0x7f050000;
        
        /** R.string.roboid_welmetra_api */
        public static final int roboid_welmetra_api = 0x7f050001;
    }

}
