/*
 * Holds the integer IDs of the app's animation resources, one public static final int per
 * animation, in the form Android resource lookups take. Each value is a compile-time constant, so
 * Java copies it into every class that reads it, and changing a value here means rebuilding those
 * classes. The IDs share the upper half 0x7f05, and the lower 16 bits go up by one per field in
 * declaration order, so no two fields hold the same ID.
 */
package com.fenvolin.haidai;

public final class R$anim {
    /**
     * The run starts with low half zero and ends at 0x7f050053, giving 84 consecutive IDs for 84
     * fields with no gaps or repeats.
     */
    public static final int abc_fade_in  = 0x7f050000;
    public static final int abc_fade_out = 0x7f050001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
    public static final int abc_popup_enter  = 0x7f050003;
    public static final int abc_popup_exit   = 0x7f050004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
    public static final int abc_slide_in_bottom = 0x7f050006;
    public static final int abc_slide_in_top  = 0x7f050007;
    public static final int abc_slide_out_bottom = 0x7f050008;
    public static final int abc_slide_out_top = 0x7f050009;
    public static final int bottom_in = 0x7f05000a;
    public static final int bottom_out = 0x7f05000b;
    public static final int fab_in = 0x7f05000c;
    public static final int fab_out  = 0x7f05000d;
    /**
     * Worked example: fade_in is 0x7f05000e, low half 14, so it is the fifteenth field counted
     * from abc_fade_in at 0x7f050000, and fade_out follows at 0x7f05000f. abc_fade_in and
     * ht_fade_in have similar names but hold different IDs.
     */
    public static final int fade_in  = 0x7f05000e;
    public static final int fade_out = 0x7f05000f;
    public static final int hide_to_bottom = 0x7f050010;
    public static final int ht_dialog_enter = 0x7f050011;
    public static final int ht_dialog_exit = 0x7f050012;
    public static final int ht_fade_in  = 0x7f050013;
    public static final int ht_fade_out = 0x7f050014;
    public static final int ht_fragment_slide_left_enter = 0x7f050015;
    public static final int ht_fragment_slide_left_exit = 0x7f050016;
    public static final int ht_fragment_slide_right_enter = 0x7f050017;
    public static final int ht_fragment_slide_right_exit = 0x7f050018;
    /**
     * The ht_ fields from ht_dialog_enter to ht_zoom_out form one unbroken block, 0x7f050011
     * through 0x7f05002b.
     */
    public static final int ht_process_rotate = 0x7f050019;
    public static final int ht_push_bottom_in = 0x7f05001a;
    public static final int ht_push_bottom_out = 0x7f05001b;
    public static final int ht_push_left_in = 0x7f05001c;
    public static final int ht_push_left_out = 0x7f05001d;
    public static final int ht_push_right_in = 0x7f05001e;
    public static final int ht_push_right_out = 0x7f05001f;
    public static final int ht_push_up_in  = 0x7f050020;
    public static final int ht_rotate = 0x7f050021;
    public static final int ht_scrollbar_in_animation = 0x7f050022;
    public static final int ht_scrollbar_out_animation = 0x7f050023;
    public static final int ht_theme_down = 0x7f050024;
    public static final int ht_theme_up = 0x7f050025;
    public static final int ht_video_option_entry_from_bottom = 0x7f050026;
    public static final int ht_video_option_entry_from_top = 0x7f050027;
    public static final int ht_video_option_leave_from_bottom = 0x7f050028;
    public static final int ht_video_option_leave_from_top = 0x7f050029;

    public static final int ht_zoom_in = 0x7f05002a;
    public static final int ht_zoom_out = 0x7f05002b;
    public static final int kd_push_bottom_in = 0x7f05002c;
    public static final int kd_push_bottom_out = 0x7f05002d;
    public static final int left_in = 0x7f05002e;
    public static final int left_out = 0x7f05002f;
    public static final int lib_im_anim_scale_out = 0x7f050030;
    public static final int lib_im_anima_scale_in = 0x7f050031;
    public static final int lib_im_choose_image_menu_close = 0x7f050032;
    public static final int lib_im_choose_image_menu_close_alpah = 0x7f050033;
    public static final int lib_im_choose_image_menu_open = 0x7f050034;
    public static final int lib_im_choose_image_menu_open_alpah = 0x7f050035;
    public static final int lib_im_translate = 0x7f050036;
    public static final int live_push_activity_slide_left_in = 0x7f050037;
    public static final int live_push_activity_slide_left_out = 0x7f050038;
    public static final int live_push_activity_slide_right_in = 0x7f050039;
    public static final int live_push_activity_slide_right_out = 0x7f05003a;
    /**
     * null_anim is nonzero like every other field, 0x7f05003b, so code that treats zero as "no
     * animation" will not take it as empty.
     */
    public static final int null_anim  = 0x7f05003b;
    public static final int pay_dialog_enter = 0x7f05003c;
    public static final int pay_dialog_exit = 0x7f05003d;
    public static final int pay_fade_in_anim = 0x7f05003e;
    public static final int pay_fade_in_right = 0x7f05003f;
    public static final int pay_fade_out_anim  = 0x7f050040;
    public static final int pay_fade_out_left = 0x7f050041;
    public static final int right_in = 0x7f050042;
    public static final int right_out = 0x7f050043;
    public static final int scale_in = 0x7f050044;
    public static final int scale_out = 0x7f050045;
    public static final int show_from_bottom = 0x7f050046;
    public static final int sm_dialog_push_bottom_in = 0x7f050047;
    public static final int sm_dialog_push_bottom_out = 0x7f050048;
    public static final int sm_dialog_push_bottom_out_share = 0x7f050049;

    /**
     * Most _in fields are followed by their _out field one higher, as here with 0x7f05004a and
     * 0x7f05004b, but ht_push_up_in, ht_rotate and the _share entry have no such partner.
     */
    public static final int sm_push_bottom_in = 0x7f05004a;
    public static final int sm_push_bottom_out = 0x7f05004b;
    public static final int snackbar_in = 0x7f05004c;
    public static final int snackbar_out = 0x7f05004d;
    public static final int top_in = 0x7f05004e;
    public static final int top_out = 0x7f05004f;
    public static final int umeng_fb_slide_in_from_left = 0x7f050050;
    public static final int umeng_fb_slide_in_from_right = 0x7f050051;
    public static final int umeng_fb_slide_out_from_left = 0x7f050052;
    /**
     * This last field, 0x7f050053, is the highest animation ID, and the array IDs start at
     * 0x7f0d0000, so animation and array IDs do not collide.
     */
    public static final int umeng_fb_slide_out_from_right = 0x7f050053;
}
