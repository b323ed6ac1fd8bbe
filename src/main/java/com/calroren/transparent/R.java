package com.calroren.transparent;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int effect=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int edit_search_h=0x7f04000e;
        public static final int footer_h=0x7f040007;
        public static final int footer_w=0x7f040006;
        public static final int gridview_horizontal_space=0x7f040000;
        public static final int gridview_vertical_space=0x7f040001;
        public static final int icon_h=0x7f040005;
        public static final int icon_h_list=0x7f040009;
        public static final int icon_w=0x7f040004;
        public static final int icon_w_list=0x7f040008;
        public static final int item_search_h=0x7f04000a;
        public static final int loading_height=0x7f04000f;
        public static final int padding=0x7f04000c;
        public static final int padding_large=0x7f04000d;
        public static final int padding_small=0x7f04000b;
        public static final int text_size=0x7f040002;
        public static final int text_size_large=0x7f040003;
    }
    public static final class drawable {
        public static final int bg_00=0x7f020000;
        public static final int bg_01=0x7f020001;
        public static final int bg_02=0x7f020002;
        public static final int bg_03=0x7f020003;
        public static final int bg_04=0x7f020004;
        public static final int bg_05=0x7f020005;
        public static final int bg_06=0x7f020006;
        public static final int bg_07=0x7f020007;
        public static final int bg_08=0x7f020008;
        public static final int bg_09=0x7f020009;
        public static final int bg_10=0x7f02000a;
        public static final int bg_11=0x7f02000b;
        public static final int bg_12=0x7f02000c;
        public static final int bg_13=0x7f02000d;
        public static final int bg_14=0x7f02000e;
        public static final int bg_15=0x7f02000f;
        public static final int bg_16=0x7f020010;
        public static final int bg_17=0x7f020011;
        public static final int bg_18=0x7f020012;
        public static final int bg_19=0x7f020013;
        public static final int bg_20=0x7f020014;
        public static final int border=0x7f020015;
        public static final int delete=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int karaoke=0x7f020018;
        public static final int pro=0x7f020019;
        public static final int remove_ads=0x7f02001a;
        public static final int thumb_bg_00=0x7f02001b;
        public static final int thumb_bg_01=0x7f02001c;
        public static final int thumb_bg_02=0x7f02001d;
        public static final int thumb_bg_03=0x7f02001e;
        public static final int thumb_bg_04=0x7f02001f;
        public static final int thumb_bg_05=0x7f020020;
        public static final int thumb_bg_06=0x7f020021;
        public static final int thumb_bg_07=0x7f020022;
        public static final int thumb_bg_08=0x7f020023;
        public static final int thumb_bg_09=0x7f020024;
        public static final int thumb_bg_10=0x7f020025;
        public static final int thumb_bg_11=0x7f020026;
        public static final int thumb_bg_12=0x7f020027;
        public static final int thumb_bg_13=0x7f020028;
        public static final int thumb_bg_14=0x7f020029;
        public static final int thumb_bg_15=0x7f02002a;
        public static final int thumb_bg_16=0x7f02002b;
        public static final int thumb_bg_17=0x7f02002c;
        public static final int thumb_bg_18=0x7f02002d;
        public static final int thumb_bg_19=0x7f02002e;
        public static final int thumb_bg_20=0x7f02002f;
        public static final int thumb_bg_transparent=0x7f020030;
        public static final int thumb_transform=0x7f020031;
    }
    public static final class id {
        public static final int appIcon=0x7f080002;
        public static final int appName=0x7f080003;
        public static final int clear=0x7f08000c;
        public static final int content=0x7f080004;
        public static final int drawer_layout=0x7f080005;
        public static final int footerView=0x7f080008;
        public static final int image=0x7f080001;
        public static final int listApp=0x7f080000;
        public static final int listResult=0x7f08000d;
        public static final int list_left_drawer=0x7f08000a;
        public static final int pager=0x7f080007;
        public static final int progressBar=0x7f080009;
        public static final int search=0x7f08000b;
        public static final int surfaceView=0x7f080006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int img_item=0x7f030001;
        public static final int item=0x7f030002;
        public static final int item_footer=0x7f030003;
        public static final int item_search=0x7f030004;
        public static final int loading=0x7f030005;
        public static final int pager_main=0x7f030006;
        public static final int pager_search=0x7f030007;
        public static final int wallpaper=0x7f030008;
    }
    public static final class string {
        public static final int action_settings=0x7f050007;
        public static final int app_name=0x7f050000;
        public static final int application_is_running=0x7f050002;
        public static final int change_background=0x7f050004;
        public static final int change_effect=0x7f050005;
        public static final int download=0x7f050009;
        public static final int loading=0x7f050006;
        public static final int not_support=0x7f050003;
        public static final int search_hint=0x7f050001;
        public static final int title_dialog=0x7f050008;
        public static final int trial=0x7f05000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        /** Application theme. 
        */
        public static final int AppTheme=0x7f070001;
    }
}
