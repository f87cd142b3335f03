package kr.norsalor.android.robocon;

/**
 * 상수 전체 관리 클래스.<br> 
 * 아이디, 이미지, 레이아웃, 스트링, 애니메이션 등을 관리함.
 */
public final class R {

    public static final class anim {
        
    	/** 서서히 나타나기 */
        public static final int fade_in = 0x7f040000;
        
        /** 서서히 사라지기 */
        public static final int fade_out = 0x7f040001;
    }

    public static final class attr {
    }

    public static final class drawable {
        
    	/** 조정기 ON 이미지 */
    	public static final int controller_on = 0x7f020000;
    	
    	/** 눈 왼쪽 블루 이미지 */
    	public static final int eye_left_blue = 0x7f020001;
    	
    	/** 눈 왼쪽 그린 이미지 */
    	public static final int eye_left_green = 0x7f020002;
    	
    	/** 눈 왼쪽 OFF 이미지 */
    	public static final int eye_left_off = 0x7f020003;
    	
    	/** 눈 왼쪽 레드 이미지 */
    	public static final int eye_left_red = 0x7f020004;
    	
    	/** 눈 오른쪽 블루 이미지 */
    	public static final int eye_right_blue = 0x7f020005;
    	
    	/** 눈 오른쪽 그린 이미지 */
    	public static final int eye_right_green = 0x7f020006;
    	
    	/** 눈 오른쪽 OFF 이미지 */
    	public static final int eye_right_off = 0x7f020007;
    	
    	/** 눈 오른쪽 레드 이미지 */
    	public static final int eye_right_red = 0x7f020008;
    	
    	/** 핸들 이미지 */
    	public static final int handle = 0x7f020009;
    	
    	/** 뿔 이미지 */
    	public static final int horn = 0x7f02000a;
    	
    	/** 뿔 비활성화 이미지 */
    	public static final int horn_disabled = 0x7f02000b;
    	
    	/** 뿔 활성화 이미지 */
    	public static final int horn_on = 0x7f02000c;
    	
    	/** 서치 이미지 */
    	public static final int ic_action_search = 0x7f02000d;
    	
    	/** 런처 아이콘 이미지  */
    	public static final int ic_launcher = 0x7f02000e;
    	
    	/** 모션 백 이미지 */
    	public static final int motion_back = 0x7f02000f;
    	
    	/** 모션 백 활성화 이미지 */
    	public static final int motion_back_on = 0x7f020010;
    	
    	/** 모션 고 이미지 */
    	public static final int motion_go = 0x7f020011;
    	
    	/** 모션 고 활성화 이미지 */
    	public static final int motion_go_on = 0x7f020012;
    	
    	/** 모션 레프트 이미지 */
    	public static final int motion_left_crab = 0x7f020013;
    	
    	/** 모션 레프트 활성화 이미지 */
    	public static final int motion_left_crab_on = 0x7f020014;
    	
    	/** 모션 라이트 이미지 */
    	public static final int motion_right_crab = 0x7f020015;
    	
    	/** 모션 라이트 활성화 이미지 */
    	public static final int motion_right_crab_on = 0x7f020016;
    	
    	/** 모션 스탑 이미지 */
    	public static final int motion_stop_cat = 0x7f020017;
    	
    	/** 모션 스탑 활성화 이미지 */
    	public static final int motion_stop_cat_on = 0x7f020018;
    	
    	/** 음표 음소거 */
    	public static final int music_off = 0x7f020019;
    	
    	/** 음표 활성화 */
    	public static final int music_on = 0x7f02001a;
    	
    	/** 포즈 이미지 0번 */
    	public static final int pose_0 = 0x7f02001b;
    	
    	/** 포즈 이미지 1번 */
    	public static final int pose_1 = 0x7f02001c;
    	
    	/** 포즈 이미지 2번*/
    	public static final int pose_2 = 0x7f02001d;
    	
    	/** 포즈 이미지 3번*/
    	public static final int pose_3 = 0x7f02001e;
    	
    	/** 포즈 이미지 4번 */
    	public static final int pose_4 = 0x7f02001f;
    	
    	/** 포즈 이미지 5번 */
    	public static final int pose_5 = 0x7f020020;
    	
    	/** 포즈 이미지 비활성화 */
    	public static final int pose_disabled = 0x7f020021;
    	
    	/** 근접센서 왼쪽 이미지 */
    	public static final int proximity_left = 0x7f020022;
    	
    	/** 근접센서 왼쪽 충돌 이미지 */
    	public static final int proximity_left_crash = 0x7f020023;
    	
    	/** 근접센서 오른쪽 이미지 */
    	public static final int proximity_right = 0x7f020024;
    	
    	/** 근접센서 오른쪽 충돌 이미지 */
    	public static final int proximity_right_crash = 0x7f020025;
    	
    	/** 스피드 소 이미지 */
    	public static final int speed_cow = 0x7f020026;
    	
    	/** 스피드 말 이미지 */
    	public static final int speed_horse = 0x7f020027;
    	
    	/** 스피드 거북이 이미지 */
    	public static final int speed_turtle = 0x7f020028;
    	
    	/** 스플래시 이미지 */
    	public static final int splash = 0x7f020029;
    	
    	/** 걷기 닭 이미지 */
    	public static final int walk_chicken = 0x7f02002a;
    	
    	/** 걷기 달팽이 이미지 */
    	public static final int walk_snail = 0x7f02002b;
    }

    public static final class id {
    	
    	/** 패널 R.id.panel */
    	public static final int panel = 0x7f070000;
    	
    	/** 근접센서 왼쪽 이미지 */
        public static final int proximity_left = 0x7f070001;
        
        /** 왼쪽 눈 */
        public static final int eye_left = 0x7f070002;
        
        /** 앞으로 이동 */
        public static final int move_forward = 0x7f070003;
        
        /** 오른쪽 눈 */
        public static final int eye_right = 0x7f070004;
        
        /** 근접센서 오른쪽 이미지 */
        public static final int proximity_right = 0x7f070005;
        
        /** 음표 이미지 */
        public static final int music = 0x7f070006;
        
        /** 왼쪽으로 이동 */
        public static final int move_left = 0x7f070007;
        
        /** 멈춤 이동 */
        public static final int move_stop = 0x7f070008;
        
        /** 오른쪽으로 이동 */
        public static final int move_right = 0x7f070009;
        
        /** 핸들 R.id.handle */
        public static final int handle = 0x7f07000a;
        
        /** 포즈 R.id.pose */
        public static final int pose = 0x7f07000b;
        
        /** 걷기 R.id.walk */
        public static final int walk = 0x7f07000c;
        
        /** 뒤로 이동 */
        public static final int move_backward = 0x7f07000d;
        
        /** 조정기 R.id.controller */
        public static final int controller = 0x7f070011;
        
        /** 스피드 R.id.speed */
        public static final int speed = 0x7f07000e;
        
        /** 뿔 R.id.horn */
        public static final int horn = 0x7f07000f;
        
        /** 배경 R.id.background */
        public static final int background = 0x7f070010;
    }

    public static final class layout {
        
    	/** 메인 R.layout.main */
    	public static final int main = 0x7f030000;
    	
    	/** 스플래시 R.layout.splash */
    	public static final int splash = 0x7f030001;
    }

    public static final class string {
        
    	/**  R.string.roboid_android_api */
    	public static final int roboid_android_api = 0x7f050000;
    	
    	/**  R.string.roboid_welmetra_api */
        public static final int roboid_welmetra_api = 0x7f050001;
        
        /** "어플리케이선 이름" R.string.app_name */
        public static final int app_name = 0x7f050002;
        
        /**  R.string.group_name */
        public static final int group_name = 0x7f050003;
    }

    public static final class style {
        
    	/** 테마 타이틀 없는 레이아웃 */
    	public static final int Theme_NoTitleBar = 0x7f060000;
    	
    	/** 테마 타이틀 없는 풀 스크린 */
    	public static final int Theme_NoTitleBar_Fullscreen = 0x7f060001;
    }

}
