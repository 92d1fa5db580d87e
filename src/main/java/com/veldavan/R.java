package com.veldavan;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        /**  Default screen margins, per the Android Design guidelines. 
         */
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int image_height=0x7f040003;
        public static final int image_width=0x7f040002;
    }
    public static final class drawable {
        public static final int arrow02=0x7f020000;
        public static final int bg_=0x7f020001;
        public static final int btn01=0x7f020002;
        public static final int btn02=0x7f020003;
        public static final int btn03=0x7f020004;
        public static final int btn04=0x7f020005;
        public static final int btn05=0x7f020006;
        public static final int btn06=0x7f020007;
        public static final int btnicon=0x7f020008;
        public static final int button=0x7f020009;
        public static final int close01=0x7f02000a;
        public static final int dialog_footer=0x7f02000b;
        public static final int dialog_header=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int name=0x7f02000e;
        public static final int name01=0x7f02000f;
        public static final int phonecall=0x7f020010;
        public static final int text=0x7f020011;
    }
    public static final class id {
        public static final int app_name=0x7f070000;
        /**  Main Activity -> start  
         */
        public static final int apptitle=0x7f070002;
        public static final int back_button=0x7f070014;
        public static final int btn_cancel=0x7f070012;
        public static final int btn_confirm=0x7f070013;
        public static final int dialog_title=0x7f070010;
        public static final int empty_img1=0x7f070005;
        public static final int empty_img2=0x7f070006;
        public static final int empty_img3=0x7f070009;
        public static final int empty_img4=0x7f07000d;
        public static final int empty_img5=0x7f07000e;
        public static final int img_1=0x7f070004;
        public static final int img_2=0x7f070007;
        public static final int img_3=0x7f070008;
        public static final int img_4=0x7f07000b;
        public static final int img_5=0x7f07000c;
        public static final int img_6=0x7f07000f;
        public static final int img_icon=0x7f07000a;
        public static final int main_layout=0x7f070003;
        public static final int photo_call=0x7f070001;
        public static final int sWebView=0x7f070011;
        /**  Webview Activity -> start  
         */
        public static final int webView=0x7f070015;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int tac_dialog=0x7f030001;
        public static final int web_view=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int cancel=0x7f050003;
        public static final int connection_problem=0x7f050008;
        public static final int dialog_agree=0x7f05000b;
        public static final int dialog_disagree=0x7f05000a;
        public static final int dialog_title=0x7f050009;
        public static final int downloading=0x7f050001;
        public static final int error_yo=0x7f050004;
        public static final int it_just_loading=0x7f050005;
        public static final int no_connection=0x7f050007;
        public static final int no_pdf_reader=0x7f050006;
        public static final int successed=0x7f050002;
    }
    public static final class style {
        /**  
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
        
             
            API 11 theme customizations can go here. 
            API 14 theme customizations can go here.
         
         */
        public static final int AppBaseTheme=0x7f060000;
        /**  All customizations that are NOT specific to a particular API-level can go here. 
         */
        public static final int AppTheme=0x7f060001;
        /**  Widget Style  
         */
        public static final int photostyle=0x7f060002;
    }
}
