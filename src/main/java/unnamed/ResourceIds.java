/*
 * Declares named integer identifiers, split into two nested holder classes, one for drawables and
 * one for strings, that callers read as static fields; there are no methods and no mutable state.
 * Inside each holder the values rise in declaration order and share their upper bits, 0x7f08 for
 * drawables and 0x7f10 for strings. Most fields are compile-time constants, which the Java
 * compiler copies into every class that reads them. Two drawable fields and four string fields are
 * instead set in a static block, so reading one of them is a real field access that first
 * initializes its holder class.
 */
package unnamed;

/**
 * Serves only as a namespace with no fields of its own. Nested classes are initialized
 * independently, so touching ResourceIds does not run either holder's static block, and touching a
 * holder does not initialize ResourceIds. The two holders use separate numeric bands, so no value
 * appears in both.
 */
public final class ResourceIds {

    /**
     * Drawable identifiers, every value of the form 0x7f08xxxx and each larger than the one
     * declared above it, from 0x7f080007 up to 0x7f080200. Reading one of its constant fields does
     * not initialize this class, since the value is already fixed at compile time. Reading
     * mr_group_collapse or mr_group_expand does initialize it, which runs the static block at the
     * bottom.
     */
    public static final class DrawableIds {

        /**
         * From here to abc_vector_test is one unbroken run of 83 values, 0x7f080007 through
         * 0x7f080059, each exactly one more than the entry above. For example,
         * abc_btn_check_material is 0x7f08000a and the entry after it is 0x7f08000b.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        public static final int abc_action_bar_item_background_material = 0x7f080008;
        public static final int abc_btn_borderless_material = 0x7f080009;
        public static final int abc_btn_check_material = 0x7f08000a;
        /**
         * The suffixes 000 and 015 belong to the names only. The two values are adjacent,
         * 0x7f08000b and 0x7f08000c, so a suffix cannot serve as an offset from the first frame's
         * value.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
        public static final int abc_btn_colored_material = 0x7f08000d;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
        public static final int abc_btn_radio_material = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
        /**
         * As with the check frames, the suffixes 00001 and 00012 differ by eleven while the values
         * differ by one, going from 0x7f080012 to 0x7f080013.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
        public static final int abc_cab_background_internal_bg = 0x7f080014;
        public static final int abc_cab_background_top_material = 0x7f080015;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
        public static final int abc_control_background_material = 0x7f080017;
        public static final int abc_dialog_material_background = 0x7f080018;
        public static final int abc_edit_text_material = 0x7f080019;
        public static final int abc_ic_ab_back_material = 0x7f08001a;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
        public static final int abc_ic_clear_material = 0x7f08001c;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
        public static final int abc_ic_go_search_api_material = 0x7f08001e;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
        public static final int abc_ic_menu_overflow_material = 0x7f080021;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
        public static final int abc_ic_search_api_material = 0x7f080025;
        public static final int abc_ic_star_black_16dp = 0x7f080026;
        public static final int abc_ic_star_black_36dp = 0x7f080027;
        /**
         * Sizes in these names play no part in the values. The three full stars take 0x7f080026 to
         * 0x7f080028, and the three half stars take the next three values.
         */
        public static final int abc_ic_star_black_48dp = 0x7f080028;
        public static final int abc_ic_star_half_black_16dp = 0x7f080029;
        public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
        public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
        public static final int abc_ic_voice_search_api_material = 0x7f08002c;
        public static final int abc_item_background_holo_dark = 0x7f08002d;
        public static final int abc_item_background_holo_light = 0x7f08002e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
        public static final int abc_list_focused_holo = 0x7f080030;
        public static final int abc_list_longpressed_holo = 0x7f080031;
        public static final int abc_list_pressed_holo_dark = 0x7f080032;
        public static final int abc_list_pressed_holo_light = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
        public static final int abc_list_selector_holo_dark = 0x7f080038;
        public static final int abc_list_selector_holo_light = 0x7f080039;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
        public static final int abc_ratingbar_indicator_material = 0x7f08003c;
        public static final int abc_ratingbar_material = 0x7f08003d;
        public static final int abc_ratingbar_small_material = 0x7f08003e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
        /**
         * Likewise, the suffixes 000 and 005 here map to the consecutive values 0x7f080040 and
         * 0x7f080041.
         */
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
        public static final int abc_seekbar_thumb_material = 0x7f080044;
        public static final int abc_seekbar_tick_mark_material = 0x7f080045;
        public static final int abc_seekbar_track_material = 0x7f080046;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
        public static final int abc_spinner_textfield_background_material = 0x7f080048;
        public static final int abc_switch_thumb_material = 0x7f080049;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
        public static final int abc_tab_indicator_material = 0x7f08004b;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
        public static final int abc_text_cursor_material = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
        public static final int abc_textfield_search_material = 0x7f080058;
        /**
         * This is the last entry of the first run. The next value jumps from 0x7f080059 to
         * 0x7f0800c5, so an identifier cannot be derived by adding an entry's position in this
         * class to the first value.
         */
        public static final int abc_vector_test = 0x7f080059;
        /**
         * From here on, most names come in dark and light pairs. In every such pair except
         * ic_vol_type_speaker, the light value is the dark value plus one, as with 0x7f0800c5 and
         * 0x7f0800c6 here.
         */
        public static final int ic_audiotrack_dark = 0x7f0800c5;
        public static final int ic_audiotrack_light = 0x7f0800c6;
        public static final int ic_dialog_close_dark = 0x7f0800c8;
        public static final int ic_dialog_close_light = 0x7f0800c9;
        /**
         * Sixteen collapse frames, 00 to 15, with frame n at 0x7f0800cd + n. For n = 15 that gives
         * 0x7f0800cd + 0xf = 0x7f0800dc, which is the value of ic_group_collapse_15.
         */
        public static final int ic_group_collapse_00 = 0x7f0800cd;
        public static final int ic_group_collapse_01 = 0x7f0800ce;
        public static final int ic_group_collapse_02 = 0x7f0800cf;
        public static final int ic_group_collapse_03 = 0x7f0800d0;
        public static final int ic_group_collapse_04 = 0x7f0800d1;
        public static final int ic_group_collapse_05 = 0x7f0800d2;
        public static final int ic_group_collapse_06 = 0x7f0800d3;
        public static final int ic_group_collapse_07 = 0x7f0800d4;
        public static final int ic_group_collapse_08 = 0x7f0800d5;
        public static final int ic_group_collapse_09 = 0x7f0800d6;
        public static final int ic_group_collapse_10 = 0x7f0800d7;
        public static final int ic_group_collapse_11 = 0x7f0800d8;
        public static final int ic_group_collapse_12 = 0x7f0800d9;
        public static final int ic_group_collapse_13 = 0x7f0800da;
        public static final int ic_group_collapse_14 = 0x7f0800db;
        public static final int ic_group_collapse_15 = 0x7f0800dc;
        /**
         * The expand frames continue the same run without a gap: ic_group_expand_00 is
         * ic_group_collapse_15 plus one. Frame n is 0x7f0800dd + n, so frame 15 is 0x7f0800ec.
         */
        public static final int ic_group_expand_00 = 0x7f0800dd;
        public static final int ic_group_expand_01 = 0x7f0800de;
        public static final int ic_group_expand_02 = 0x7f0800df;
        public static final int ic_group_expand_03 = 0x7f0800e0;
        public static final int ic_group_expand_04 = 0x7f0800e1;
        public static final int ic_group_expand_05 = 0x7f0800e2;
        public static final int ic_group_expand_06 = 0x7f0800e3;
        public static final int ic_group_expand_07 = 0x7f0800e4;
        public static final int ic_group_expand_08 = 0x7f0800e5;
        public static final int ic_group_expand_09 = 0x7f0800e6;
        public static final int ic_group_expand_10 = 0x7f0800e7;
        public static final int ic_group_expand_11 = 0x7f0800e8;
        public static final int ic_group_expand_12 = 0x7f0800e9;
        public static final int ic_group_expand_13 = 0x7f0800ea;
        public static final int ic_group_expand_14 = 0x7f0800eb;
        public static final int ic_group_expand_15 = 0x7f0800ec;
        /**
         * Pause, play and stop, each dark then light, fill the six consecutive values 0x7f0800f3
         * through 0x7f0800f8.
         */
        public static final int ic_media_pause_dark = 0x7f0800f3;
        public static final int ic_media_pause_light = 0x7f0800f4;
        public static final int ic_media_play_dark = 0x7f0800f5;
        public static final int ic_media_play_light = 0x7f0800f6;
        public static final int ic_media_stop_dark = 0x7f0800f7;
        public static final int ic_media_stop_light = 0x7f0800f8;
        /**
         * Thirty-one connected frames, 00 to 30, interleave dark and light, so frame n dark is
         * 0x7f0800fa + 2n and its light twin is one more. For n = 30, 2n is 60 or 0x3c, giving
         * 0x7f080136 dark and 0x7f080137 light, which match the last pair of this group.
         */
        public static final int ic_mr_button_connected_00_dark = 0x7f0800fa;
        public static final int ic_mr_button_connected_00_light = 0x7f0800fb;
        public static final int ic_mr_button_connected_01_dark = 0x7f0800fc;
        public static final int ic_mr_button_connected_01_light = 0x7f0800fd;
        public static final int ic_mr_button_connected_02_dark = 0x7f0800fe;
        public static final int ic_mr_button_connected_02_light = 0x7f0800ff;
        public static final int ic_mr_button_connected_03_dark = 0x7f080100;
        public static final int ic_mr_button_connected_03_light = 0x7f080101;
        public static final int ic_mr_button_connected_04_dark = 0x7f080102;
        public static final int ic_mr_button_connected_04_light = 0x7f080103;
        public static final int ic_mr_button_connected_05_dark = 0x7f080104;
        public static final int ic_mr_button_connected_05_light = 0x7f080105;
        public static final int ic_mr_button_connected_06_dark = 0x7f080106;
        public static final int ic_mr_button_connected_06_light = 0x7f080107;
        public static final int ic_mr_button_connected_07_dark = 0x7f080108;
        public static final int ic_mr_button_connected_07_light = 0x7f080109;
        public static final int ic_mr_button_connected_08_dark = 0x7f08010a;
        public static final int ic_mr_button_connected_08_light = 0x7f08010b;
        public static final int ic_mr_button_connected_09_dark = 0x7f08010c;
        public static final int ic_mr_button_connected_09_light = 0x7f08010d;
        public static final int ic_mr_button_connected_10_dark = 0x7f08010e;
        public static final int ic_mr_button_connected_10_light = 0x7f08010f;
        public static final int ic_mr_button_connected_11_dark = 0x7f080110;
        public static final int ic_mr_button_connected_11_light = 0x7f080111;
        public static final int ic_mr_button_connected_12_dark = 0x7f080112;
        public static final int ic_mr_button_connected_12_light = 0x7f080113;
        public static final int ic_mr_button_connected_13_dark = 0x7f080114;
        public static final int ic_mr_button_connected_13_light = 0x7f080115;
        public static final int ic_mr_button_connected_14_dark = 0x7f080116;
        public static final int ic_mr_button_connected_14_light = 0x7f080117;
        public static final int ic_mr_button_connected_15_dark = 0x7f080118;
        public static final int ic_mr_button_connected_15_light = 0x7f080119;
        public static final int ic_mr_button_connected_16_dark = 0x7f08011a;
        public static final int ic_mr_button_connected_16_light = 0x7f08011b;
        public static final int ic_mr_button_connected_17_dark = 0x7f08011c;
        public static final int ic_mr_button_connected_17_light = 0x7f08011d;
        public static final int ic_mr_button_connected_18_dark = 0x7f08011e;
        public static final int ic_mr_button_connected_18_light = 0x7f08011f;
        public static final int ic_mr_button_connected_19_dark = 0x7f080120;
        public static final int ic_mr_button_connected_19_light = 0x7f080121;
        public static final int ic_mr_button_connected_20_dark = 0x7f080122;
        public static final int ic_mr_button_connected_20_light = 0x7f080123;
        public static final int ic_mr_button_connected_21_dark = 0x7f080124;
        public static final int ic_mr_button_connected_21_light = 0x7f080125;
        public static final int ic_mr_button_connected_22_dark = 0x7f080126;
        public static final int ic_mr_button_connected_22_light = 0x7f080127;
        public static final int ic_mr_button_connected_23_dark = 0x7f080128;
        public static final int ic_mr_button_connected_23_light = 0x7f080129;
        public static final int ic_mr_button_connected_24_dark = 0x7f08012a;
        public static final int ic_mr_button_connected_24_light = 0x7f08012b;
        public static final int ic_mr_button_connected_25_dark = 0x7f08012c;
        public static final int ic_mr_button_connected_25_light = 0x7f08012d;
        public static final int ic_mr_button_connected_26_dark = 0x7f08012e;
        public static final int ic_mr_button_connected_26_light = 0x7f08012f;
        public static final int ic_mr_button_connected_27_dark = 0x7f080130;
        public static final int ic_mr_button_connected_27_light = 0x7f080131;
        public static final int ic_mr_button_connected_28_dark = 0x7f080132;
        public static final int ic_mr_button_connected_28_light = 0x7f080133;
        public static final int ic_mr_button_connected_29_dark = 0x7f080134;
        public static final int ic_mr_button_connected_29_light = 0x7f080135;
        public static final int ic_mr_button_connected_30_dark = 0x7f080136;
        public static final int ic_mr_button_connected_30_light = 0x7f080137;
        /**
         * The connecting frames start right after connected_30_light, at 0x7f080138, and follow
         * the same stride of two. Frame n dark is 0x7f080138 + 2n, so frame 30 dark is 0x7f080138
         * + 0x3c = 0x7f080174 and its light twin is 0x7f080175.
         */
        public static final int ic_mr_button_connecting_00_dark = 0x7f080138;
        public static final int ic_mr_button_connecting_00_light = 0x7f080139;
        public static final int ic_mr_button_connecting_01_dark = 0x7f08013a;
        public static final int ic_mr_button_connecting_01_light = 0x7f08013b;
        public static final int ic_mr_button_connecting_02_dark = 0x7f08013c;
        public static final int ic_mr_button_connecting_02_light = 0x7f08013d;
        public static final int ic_mr_button_connecting_03_dark = 0x7f08013e;
        public static final int ic_mr_button_connecting_03_light = 0x7f08013f;
        public static final int ic_mr_button_connecting_04_dark = 0x7f080140;
        public static final int ic_mr_button_connecting_04_light = 0x7f080141;
        public static final int ic_mr_button_connecting_05_dark = 0x7f080142;
        public static final int ic_mr_button_connecting_05_light = 0x7f080143;
        public static final int ic_mr_button_connecting_06_dark = 0x7f080144;
        public static final int ic_mr_button_connecting_06_light = 0x7f080145;
        public static final int ic_mr_button_connecting_07_dark = 0x7f080146;
        public static final int ic_mr_button_connecting_07_light = 0x7f080147;
        public static final int ic_mr_button_connecting_08_dark = 0x7f080148;
        public static final int ic_mr_button_connecting_08_light = 0x7f080149;
        public static final int ic_mr_button_connecting_09_dark = 0x7f08014a;
        public static final int ic_mr_button_connecting_09_light = 0x7f08014b;
        public static final int ic_mr_button_connecting_10_dark = 0x7f08014c;
        public static final int ic_mr_button_connecting_10_light = 0x7f08014d;
        public static final int ic_mr_button_connecting_11_dark = 0x7f08014e;
        public static final int ic_mr_button_connecting_11_light = 0x7f08014f;
        public static final int ic_mr_button_connecting_12_dark = 0x7f080150;
        public static final int ic_mr_button_connecting_12_light = 0x7f080151;
        public static final int ic_mr_button_connecting_13_dark = 0x7f080152;
        public static final int ic_mr_button_connecting_13_light = 0x7f080153;
        public static final int ic_mr_button_connecting_14_dark = 0x7f080154;
        public static final int ic_mr_button_connecting_14_light = 0x7f080155;
        public static final int ic_mr_button_connecting_15_dark = 0x7f080156;
        public static final int ic_mr_button_connecting_15_light = 0x7f080157;
        public static final int ic_mr_button_connecting_16_dark = 0x7f080158;
        public static final int ic_mr_button_connecting_16_light = 0x7f080159;
        public static final int ic_mr_button_connecting_17_dark = 0x7f08015a;
        public static final int ic_mr_button_connecting_17_light = 0x7f08015b;
        public static final int ic_mr_button_connecting_18_dark = 0x7f08015c;
        public static final int ic_mr_button_connecting_18_light = 0x7f08015d;
        public static final int ic_mr_button_connecting_19_dark = 0x7f08015e;
        public static final int ic_mr_button_connecting_19_light = 0x7f08015f;
        public static final int ic_mr_button_connecting_20_dark = 0x7f080160;
        public static final int ic_mr_button_connecting_20_light = 0x7f080161;
        public static final int ic_mr_button_connecting_21_dark = 0x7f080162;
        public static final int ic_mr_button_connecting_21_light = 0x7f080163;
        public static final int ic_mr_button_connecting_22_dark = 0x7f080164;
        public static final int ic_mr_button_connecting_22_light = 0x7f080165;
        public static final int ic_mr_button_connecting_23_dark = 0x7f080166;
        public static final int ic_mr_button_connecting_23_light = 0x7f080167;
        public static final int ic_mr_button_connecting_24_dark = 0x7f080168;
        public static final int ic_mr_button_connecting_24_light = 0x7f080169;
        public static final int ic_mr_button_connecting_25_dark = 0x7f08016a;
        public static final int ic_mr_button_connecting_25_light = 0x7f08016b;
        public static final int ic_mr_button_connecting_26_dark = 0x7f08016c;
        public static final int ic_mr_button_connecting_26_light = 0x7f08016d;
        public static final int ic_mr_button_connecting_27_dark = 0x7f08016e;
        public static final int ic_mr_button_connecting_27_light = 0x7f08016f;
        public static final int ic_mr_button_connecting_28_dark = 0x7f080170;
        public static final int ic_mr_button_connecting_28_light = 0x7f080171;
        public static final int ic_mr_button_connecting_29_dark = 0x7f080172;
        public static final int ic_mr_button_connecting_29_light = 0x7f080173;
        public static final int ic_mr_button_connecting_30_dark = 0x7f080174;
        public static final int ic_mr_button_connecting_30_light = 0x7f080175;
        /**
         * The disabled and disconnected pairs take the next four values, 0x7f080176 to 0x7f080179,
         * directly after the last connecting frame.
         */
        public static final int ic_mr_button_disabled_dark = 0x7f080176;
        public static final int ic_mr_button_disabled_light = 0x7f080177;
        public static final int ic_mr_button_disconnected_dark = 0x7f080178;
        public static final int ic_mr_button_disconnected_light = 0x7f080179;
        /**
         * A single entry with no dark or light twin, at 0x7f08017a.
         */
        public static final int ic_mr_button_grey = 0x7f08017a;
        /**
         * These four are not ordered pair by pair. Speaker dark is 0x7f080186 but speaker light is
         * 0x7f080189, three higher, with the speaker-group pair at 0x7f080187 and 0x7f080188
         * between them. So the plus-one step between dark and light fails for the plain speaker
         * name.
         */
        public static final int ic_vol_type_speaker_dark = 0x7f080186;
        public static final int ic_vol_type_speaker_group_dark = 0x7f080187;
        public static final int ic_vol_type_speaker_group_light = 0x7f080188;
        public static final int ic_vol_type_speaker_light = 0x7f080189;
        public static final int ic_vol_type_tv_dark = 0x7f08018a;
        public static final int ic_vol_type_tv_light = 0x7f08018b;
        /**
         * Six unnumbered button entries (connected, connecting and plain, each dark then light)
         * occupy 0x7f080190 to 0x7f080195, apart from the numbered frame runs above.
         */
        public static final int mr_button_connected_dark = 0x7f080190;
        public static final int mr_button_connected_light = 0x7f080191;
        public static final int mr_button_connecting_dark = 0x7f080192;
        public static final int mr_button_connecting_light = 0x7f080193;
        public static final int mr_button_dark = 0x7f080194;
        public static final int mr_button_light = 0x7f080195;
        public static final int mr_dialog_close_dark = 0x7f080196;
        public static final int mr_dialog_close_light = 0x7f080197;
        public static final int mr_dialog_material_background_dark = 0x7f080198;
        public static final int mr_dialog_material_background_light = 0x7f080199;
        /**
         * Blank final with no initializer: Java requires the static block to assign it exactly
         * once, so deleting or repeating that assignment fails to compile. Because its value is
         * not a constant expression, it cannot appear as a switch case label or an annotation
         * element. Callers read it from the field at run time instead of holding a copied value.
         */
        public static final int mr_group_collapse;
        /**
         * Set to 0x7f08019b in the static block, one above mr_group_collapse, which keeps the
         * values in this class ascending in declaration order.
         */
        public static final int mr_group_expand;
        /**
         * Values resume at 0x7f08019c, directly after the two slots 0x7f08019a and 0x7f08019b that
         * the static block fills.
         */
        public static final int mr_media_pause_dark = 0x7f08019c;
        public static final int mr_media_pause_light = 0x7f08019d;
        public static final int mr_media_play_dark = 0x7f08019e;
        public static final int mr_media_play_light = 0x7f08019f;
        public static final int mr_media_stop_dark = 0x7f0801a0;
        public static final int mr_media_stop_light = 0x7f0801a1;
        public static final int mr_vol_type_audiotrack_dark = 0x7f0801a2;
        public static final int mr_vol_type_audiotrack_light = 0x7f0801a3;
        /**
         * Twelve notification entries fill the unbroken run 0x7f0801a7 through 0x7f0801b2, one
         * apart each, with no dark or light variants.
         */
        public static final int notification_action_background = 0x7f0801a7;
        public static final int notification_bg = 0x7f0801a8;
        public static final int notification_bg_low = 0x7f0801a9;
        public static final int notification_bg_low_normal = 0x7f0801aa;
        public static final int notification_bg_low_pressed = 0x7f0801ab;
        public static final int notification_bg_normal = 0x7f0801ac;
        public static final int notification_bg_normal_pressed = 0x7f0801ad;
        public static final int notification_icon_background = 0x7f0801ae;
        public static final int notification_template_icon_bg = 0x7f0801af;
        public static final int notification_template_icon_low_bg = 0x7f0801b0;
        public static final int notification_tile_bg = 0x7f0801b1;
        public static final int notify_panel_notification_icon_bg = 0x7f0801b2;
        /**
         * This is the second-highest drawable value, and its light twin holds the highest,
         * 0x7f080200. The step from 0x7f0801ff to 0x7f080200 is still plus one; it only carries
         * into the next hex digit.
         */
        public static final int tooltip_frame_dark = 0x7f0801ff;
        public static final int tooltip_frame_light = 0x7f080200;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // Runs once, when DrawableIds is initialized, for example on the first read of
            // mr_group_collapse from another class, which then sees 0x7f08019a. A read of a
            // constant field such as tooltip_frame_dark does not reach this block.
            mr_group_collapse = 0x7f08019a;
            // This assignment does not depend on the line above, so their order here does not
            // matter; each blank final just needs its single assignment before the block ends.
            mr_group_expand = 0x7f08019b;
        }
    }

    /**
     * String identifiers, each of the form 0x7f10xxxx and rising in declaration order from
     * 0x7f100000 to 0x7f100089. Four blank finals are set in the static block below. As with the
     * drawables, reading one of those four initializes the class, while reading a constant does
     * not.
     */
    public static final class StringIds {

        /**
         * The first run has 29 entries, 0x7f100000 through 0x7f10001c, with no gaps, so
         * abc_capital_on, the eighth entry, is 0x7f100000 + 7 = 0x7f100007.
         */
        public static final int abc_action_bar_home_description = 0x7f100000;
        public static final int abc_action_bar_up_description = 0x7f100001;
        public static final int abc_action_menu_overflow_description = 0x7f100002;
        public static final int abc_action_mode_done = 0x7f100003;
        public static final int abc_activity_chooser_view_see_all = 0x7f100004;
        public static final int abc_activitychooserview_choose_application = 0x7f100005;
        public static final int abc_capital_off = 0x7f100006;
        public static final int abc_capital_on = 0x7f100007;
        /**
         * The twelve font-family entries sit inside that run as the consecutive values 0x7f100008
         * through 0x7f100013.
         */
        public static final int abc_font_family_body_1_material = 0x7f100008;
        public static final int abc_font_family_body_2_material = 0x7f100009;
        public static final int abc_font_family_button_material = 0x7f10000a;
        public static final int abc_font_family_caption_material = 0x7f10000b;
        public static final int abc_font_family_display_1_material = 0x7f10000c;
        public static final int abc_font_family_display_2_material = 0x7f10000d;
        public static final int abc_font_family_display_3_material = 0x7f10000e;
        public static final int abc_font_family_display_4_material = 0x7f10000f;
        public static final int abc_font_family_headline_material = 0x7f100010;
        public static final int abc_font_family_menu_material = 0x7f100011;
        public static final int abc_font_family_subhead_material = 0x7f100012;
        public static final int abc_font_family_title_material = 0x7f100013;
        public static final int abc_search_hint = 0x7f100014;
        public static final int abc_searchview_description_clear = 0x7f100015;
        public static final int abc_searchview_description_query = 0x7f100016;
        public static final int abc_searchview_description_search = 0x7f100017;
        public static final int abc_searchview_description_submit = 0x7f100018;
        public static final int abc_searchview_description_voice = 0x7f100019;
        public static final int abc_shareactionprovider_share_with = 0x7f10001a;
        public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
        public static final int abc_toolbar_collapse_description = 0x7f10001c;
        /**
         * A second unbroken run of 21 values begins here at 0x7f100062, after a jump from
         * 0x7f10001c. It includes the four static-block fields, which fill 0x7f10006b, 0x7f10006d,
         * 0x7f100075 and 0x7f100076.
         */
        public static final int mr_button_content_description = 0x7f100062;
        public static final int mr_cast_button_connected = 0x7f100063;
        public static final int mr_cast_button_connecting = 0x7f100064;
        public static final int mr_cast_button_disconnected = 0x7f100065;
        public static final int mr_chooser_searching = 0x7f100066;
        public static final int mr_chooser_title = 0x7f100067;
        public static final int mr_controller_album_art = 0x7f100068;
        public static final int mr_controller_casting_screen = 0x7f100069;
        public static final int mr_controller_close_description = 0x7f10006a;
        /**
         * This blank final is set below to 0x7f10006b, which sits between close_description at
         * 0x7f10006a and disconnect at 0x7f10006c. It cannot be a case label, so a switch case on
         * StringIds.mr_controller_collapse_group would not compile, while one on
         * mr_controller_disconnect would.
         */
        public static final int mr_controller_collapse_group;
        public static final int mr_controller_disconnect = 0x7f10006c;
        /**
         * Set to 0x7f10006d, between disconnect and no_info_available. Like the field above, it is
         * read at run time, so changing its assigned value needs no recompilation of the classes
         * that read it. A constant such as mr_controller_play is different, because its value is
         * copied into those classes.
         */
        public static final int mr_controller_expand_group;
        public static final int mr_controller_no_info_available = 0x7f10006e;
        public static final int mr_controller_no_media_selected = 0x7f10006f;
        public static final int mr_controller_pause = 0x7f100070;
        public static final int mr_controller_play = 0x7f100071;
        public static final int mr_controller_stop = 0x7f100072;
        public static final int mr_controller_stop_casting = 0x7f100073;
        public static final int mr_controller_volume_slider = 0x7f100074;
        /**
         * This field and the next take the last two values of the run, 0x7f100075 and 0x7f100076,
         * both assigned in the static block.
         */
        public static final int mr_system_route_name;
        public static final int mr_user_route_category_name;
        /**
         * Values jump here from 0x7f100076 to 0x7f100088. These two final entries are 0x7f100088
         * and 0x7f100089.
         */
        public static final int search_menu_title = 0x7f100088;
        public static final int status_bar_notification_info_overflow = 0x7f100089;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // Runs once during StringIds initialization, and each of the four blank finals above
            // gets its single assignment here. The values keep the holder ascending; for example,
            // mr_system_route_name at 0x7f100075 comes directly after mr_controller_volume_slider
            // at 0x7f100074.
            mr_controller_collapse_group = 0x7f10006b;
            mr_controller_expand_group = 0x7f10006d;
            mr_system_route_name = 0x7f100075;
            mr_user_route_category_name = 0x7f100076;
        }
    }
}
