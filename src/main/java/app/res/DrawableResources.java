/*
 * Maps drawable names to fixed int ids, one public static final int field per name, for other code
 * to pass wherever a drawable id is wanted. Most fields are initialized in their declarations and
 * so are compile-time constants, which the compiler copies into every class that reads them. The
 * other 36 fields are blank finals that get their values in the static initializer at the end, so
 * readers load them from this class at run time. Across all 500 fields the ids rise by one in
 * field order, from 2131099648 to 2131100147, and the static initializer fills exactly the holes
 * left by the blank finals. There are no methods, and no value changes after class initialization.
 */
package app.res;

/**
 * Declared final, so no subclass can add or shadow ids. Every field is static, so nothing here
 * depends on an instance.
 */
public final class DrawableResources {
  /**
   * Lowest id in the class. Each later field holds the previous field's id plus one, so
   * abc_btn_borderless_material two lines down is 2131099648 + 2 = 2131099650. Because this is a
   * constant expression, its value is copied into callers when they are compiled, so a caller
   * built against an older value keeps that old number until it is recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;
  public static final int abc_action_bar_item_background_material = 2131099649;
  public static final int abc_btn_borderless_material = 2131099650;
  public static final int abc_btn_check_material = 2131099651;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131099652;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131099653;

  public static final int abc_btn_colored_material = 2131099654;
  public static final int abc_btn_default_mtrl_shape = 2131099655;
  public static final int abc_btn_radio_material = 2131099656;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131099657;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131099658;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
  public static final int abc_cab_background_internal_bg = 2131099661;
  public static final int abc_cab_background_top_material = 2131099662;
  public static final int abc_cab_background_top_mtrl_alpha = 2131099663;

  public static final int abc_control_background_material = 2131099664;
  public static final int abc_dialog_material_background = 2131099665;
  public static final int abc_edit_text_material = 2131099666;
  public static final int abc_ic_ab_back_material = 2131099667;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131099668;

  public static final int abc_ic_clear_material = 2131099669;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
  public static final int abc_ic_go_search_api_material = 2131099671;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131099673;

  public static final int abc_ic_menu_overflow_material = 2131099674;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131099677;
  public static final int abc_ic_search_api_material = 2131099678;

  public static final int abc_ic_star_black_16dp = 2131099679;
  public static final int abc_ic_star_black_36dp = 2131099680;
  public static final int abc_ic_star_black_48dp = 2131099681;
  public static final int abc_ic_star_half_black_16dp = 2131099682;
  public static final int abc_ic_star_half_black_36dp = 2131099683;

  public static final int abc_ic_star_half_black_48dp = 2131099684;
  public static final int abc_ic_voice_search_api_material = 2131099685;
  public static final int abc_item_background_holo_dark = 2131099686;
  public static final int abc_item_background_holo_light = 2131099687;
  public static final int abc_list_divider_mtrl_alpha = 2131099688;

  public static final int abc_list_focused_holo = 2131099689;
  public static final int abc_list_longpressed_holo = 2131099690;
  public static final int abc_list_pressed_holo_dark = 2131099691;
  public static final int abc_list_pressed_holo_light = 2131099692;
  public static final int abc_list_selector_background_transition_holo_dark = 2131099693;

  public static final int abc_list_selector_background_transition_holo_light = 2131099694;
  public static final int abc_list_selector_disabled_holo_dark = 2131099695;
  public static final int abc_list_selector_disabled_holo_light = 2131099696;
  public static final int abc_list_selector_holo_dark = 2131099697;
  public static final int abc_list_selector_holo_light = 2131099698;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099699;
  public static final int abc_popup_background_mtrl_mult = 2131099700;
  public static final int abc_ratingbar_indicator_material = 2131099701;
  public static final int abc_ratingbar_material = 2131099702;
  public static final int abc_ratingbar_small_material = 2131099703;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131099704;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099705;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099706;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131099707;
  public static final int abc_scrubber_track_mtrl_alpha = 2131099708;

  public static final int abc_seekbar_thumb_material = 2131099709;
  public static final int abc_seekbar_tick_mark_material = 2131099710;
  public static final int abc_seekbar_track_material = 2131099711;
  public static final int abc_spinner_mtrl_am_alpha = 2131099712;
  public static final int abc_spinner_textfield_background_material = 2131099713;

  public static final int abc_switch_thumb_material = 2131099714;
  public static final int abc_switch_track_mtrl_alpha = 2131099715;
  public static final int abc_tab_indicator_material = 2131099716;
  public static final int abc_tab_indicator_mtrl_alpha = 2131099717;
  public static final int abc_text_cursor_material = 2131099718;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131099719;
  public static final int abc_text_select_handle_left_mtrl_light = 2131099720;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131099721;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131099722;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131099723;

  public static final int abc_text_select_handle_right_mtrl_light = 2131099724;
  public static final int abc_textfield_activated_mtrl_alpha = 2131099725;
  public static final int abc_textfield_default_mtrl_alpha = 2131099726;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131099727;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131099728;

  public static final int abc_textfield_search_material = 2131099729;
  public static final int abc_vector_test = 2131099730;
  /**
   * about_back through about_googleplus rise by one as usual: 2131099731, 2131099732, 2131099733.
   * The next three names take 2131099734 to 2131099736 from the static initializer instead.
   */
  public static final int about_back = 2131099731;
  public static final int about_facebook = 2131099732;
  public static final int about_googleplus = 2131099733;

  /**
   * Blank final with no initializer here. The static block sets it to 2131099734, and the two
   * fields below get 2131099735 and 2131099736, which is why about_mail resumes at 2131099737.
   * Because the value is not a constant expression, a reader compiled elsewhere fetches it at run
   * time, and the first such read triggers initialization of this class if it has not happened
   * yet.
   */
  public static final int about_logo_de;
  public static final int about_logo_en;
  public static final int about_logo_nl;
  public static final int about_mail = 2131099737;
  public static final int about_twitter = 2131099738;

  public static final int about_web = 2131099739;
  public static final int aboutapp_background = 2131099740;
  public static final int aboutlogo = 2131099741;
  public static final int afg = 2131099742;
  public static final int aho = 2131099743;

  public static final int alb = 2131099744;
  public static final int alg = 2131099745;
  public static final int and = 2131099746;
  public static final int ang = 2131099747;
  public static final int ant = 2131099748;

  public static final int arg = 2131099749;
  public static final int arm = 2131099750;
  public static final int aru = 2131099751;
  public static final int asa = 2131099752;
  public static final int aus = 2131099753;

  public static final int aut = 2131099754;
  public static final int aze = 2131099755;
  public static final int background = 2131099756;
  public static final int background_transition = 2131099757;
  public static final int bah = 2131099758;

  public static final int ban = 2131099759;
  public static final int banner = 2131099760;
  public static final int bar = 2131099761;
  public static final int bdi = 2131099762;
  public static final int bel = 2131099763;

  public static final int ben = 2131099764;
  public static final int ber = 2131099765;
  /**
   * Another blank-final pair. ber holds 2131099765, these two get 2131099766 and 2131099767 from
   * the static block, and bg_cellheader_bordered carries on at 2131099768. Fields like these
   * cannot be switch case labels or annotation element values, because Java allows only constant
   * expressions there.
   */
  public static final int bg_cell_bordered;
  public static final int bg_cell_bordered_highlighted;
  public static final int bg_cellheader_bordered = 2131099768;

  /**
   * This field and bg_listview_item take 2131099769 and 2131099770 in the static initializer.
   * bg_rootbutton_selected, two lines down, keeps its inline value of 2131099771.
   */
  public static final int bg_drawer_item_selector;
  public static final int bg_listview_item;
  public static final int bg_rootbutton_selected = 2131099771;
  /**
   * Set to 2131099772 in the static block, between bg_rootbutton_selected at 2131099771 and bhu at
   * 2131099773. Blank finals and inline constants interleave freely, and only the combined
   * sequence is consecutive.
   */
  public static final int bg_rootbutton_selector;
  public static final int bhu = 2131099773;

  public static final int bih = 2131099774;
  public static final int biz = 2131099775;
  public static final int blr = 2131099776;
  public static final int bol = 2131099777;
  public static final int bot = 2131099778;

  public static final int bra = 2131099779;
  public static final int brn = 2131099780;
  public static final int bru = 2131099781;
  public static final int btn_holo_dark = 2131099782;
  public static final int btn_login = 2131099783;

  public static final int bul = 2131099784;
  public static final int bur = 2131099785;
  public static final int button = 2131099786;
  public static final int buttonback = 2131099787;
  public static final int buttonback_red = 2131099788;

  public static final int buttonbackpress = 2131099789;
  public static final int caf = 2131099790;
  public static final int cal = 2131099791;
  public static final int cam = 2131099792;
  public static final int can = 2131099793;

  public static final int cay = 2131099794;
  public static final int cgo = 2131099795;
  public static final int cha = 2131099796;
  public static final int chi = 2131099797;
  public static final int chn = 2131099798;

  public static final int civ = 2131099799;
  public static final int cmr = 2131099800;
  public static final int cod = 2131099801;
  public static final int cog = 2131099802;
  public static final int cok = 2131099803;

  public static final int col = 2131099804;
  public static final int com = 2131099805;
  /**
   * The common_ names form an unbroken run of 19 inline constants, from 2131099806 here to
   * 2131099824 at common_google_signin_btn_text_light_normal_background.
   */
  public static final int common_full_open_on_phone = 2131099806;
  public static final int common_google_signin_btn_icon_dark = 2131099807;
  public static final int common_google_signin_btn_icon_dark_focused = 2131099808;

  public static final int common_google_signin_btn_icon_dark_normal = 2131099809;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131099810;
  public static final int common_google_signin_btn_icon_disabled = 2131099811;
  public static final int common_google_signin_btn_icon_light = 2131099812;
  public static final int common_google_signin_btn_icon_light_focused = 2131099813;

  public static final int common_google_signin_btn_icon_light_normal = 2131099814;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131099815;
  public static final int common_google_signin_btn_text_dark = 2131099816;
  public static final int common_google_signin_btn_text_dark_focused = 2131099817;
  public static final int common_google_signin_btn_text_dark_normal = 2131099818;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131099819;
  public static final int common_google_signin_btn_text_disabled = 2131099820;
  public static final int common_google_signin_btn_text_light = 2131099821;
  public static final int common_google_signin_btn_text_light_focused = 2131099822;
  public static final int common_google_signin_btn_text_light_normal = 2131099823;

  public static final int common_google_signin_btn_text_light_normal_background = 2131099824;
  public static final int contact_btn_back = 2131099825;
  public static final int contactmail = 2131099826;
  public static final int contactphone = 2131099827;
  public static final int contactwww = 2131099828;

  public static final int cpv = 2131099829;
  public static final int crc = 2131099830;
  public static final int cro = 2131099831;
  public static final int cub = 2131099832;
  public static final int cyp = 2131099833;

  public static final int cze = 2131099834;
  public static final int den = 2131099835;
  public static final int dji = 2131099836;
  public static final int dma = 2131099837;
  public static final int dom = 2131099838;

  public static final int down_btn_background = 2131099839;
  public static final int downarrow = 2131099840;
  /**
   * Gets 2131099841 at class initialization, one above downarrow's 2131099840 and one below eca's
   * 2131099842.
   */
  public static final int drawer_shadow;
  public static final int eca = 2131099842;
  public static final int ecu = 2131099843;

  public static final int edittext_bordered = 2131099844;
  public static final int edittext_login = 2131099845;
  public static final int egy = 2131099846;
  public static final int empty = 2131099847;
  public static final int eng = 2131099848;

  public static final int eri = 2131099849;
  public static final int esa = 2131099850;
  public static final int esp = 2131099851;
  public static final int est = 2131099852;
  public static final int eth = 2131099853;

  /**
   * Five blank finals in a row. The static block gives them 2131099854 through 2131099858 in
   * declaration order, so fae resumes at 2131099859, which is eth's 2131099853 plus six.
   */
  public static final int events_md;
  public static final int events_ms;
  public static final int events_wd;
  public static final int events_ws;
  public static final int events_xd;

  public static final int fae = 2131099859;
  public static final int fal = 2131099860;
  public static final int fij = 2131099861;
  public static final int fin = 2131099862;
  public static final int formfield_background = 2131099863;

  public static final int fra = 2131099864;
  public static final int fro = 2131099865;
  public static final int fsm = 2131099866;
  public static final int gab = 2131099867;
  public static final int gam = 2131099868;

  public static final int gbg = 2131099869;
  public static final int gbr = 2131099870;
  public static final int gbs = 2131099871;
  public static final int geo = 2131099872;
  public static final int geq = 2131099873;

  public static final int ger = 2131099874;
  public static final int ggy = 2131099875;
  public static final int gha = 2131099876;
  public static final int gib = 2131099877;
  public static final int gil = 2131099878;

  public static final int gld = 2131099879;
  public static final int googleg_disabled_color_18 = 2131099880;
  public static final int googleg_standard_color_18 = 2131099881;
  public static final int gre = 2131099882;
  public static final int grn = 2131099883;

  public static final int gua = 2131099884;
  public static final int guf = 2131099885;
  public static final int gui = 2131099886;
  public static final int gum = 2131099887;
  public static final int guy = 2131099888;

  public static final int hai = 2131099889;
  public static final int haw = 2131099890;
  public static final int header_button_____notused = 2131099891;
  public static final int headerbar = 2131099892;
  public static final int headerlogo_right = 2131099893;

  public static final int hkg = 2131099894;
  public static final int home = 2131099895;
  public static final int hon = 2131099896;
  public static final int hun = 2131099897;
  /**
   * ic_action_collapse and ic_action_expand on the next line receive 2131099898 and 2131099899 in
   * the static block, and ic_action_refresh continues inline at 2131099900.
   */
  public static final int ic_action_collapse;

  public static final int ic_action_expand;
  public static final int ic_action_refresh = 2131099900;
  public static final int ic_action_search = 2131099901;
  public static final int ic_drawer = 2131099902;
  public static final int ic_launcher = 2131099903;

  /**
   * Assigned 2131099904 at class initialization. ic_launcher above is 2131099903 and icon below is
   * 2131099905.
   */
  public static final int ic_notification;
  public static final int icon = 2131099905;
  public static final int iconbutton_bg_normal = 2131099906;
  public static final int iconbutton_bg_selected = 2131099907;
  public static final int iconbutton_bg_selector = 2131099908;

  public static final int image_border = 2131099909;
  public static final int imn = 2131099910;
  public static final int ina = 2131099911;
  public static final int ind = 2131099912;
  public static final int iri = 2131099913;

  public static final int irl = 2131099914;
  public static final int irq = 2131099915;
  public static final int isl = 2131099916;
  public static final int isr = 2131099917;
  public static final int isv = 2131099918;

  public static final int ita = 2131099919;
  public static final int ivb = 2131099920;
  public static final int jam = 2131099921;
  public static final int jey = 2131099922;
  public static final int jor = 2131099923;

  public static final int jpn = 2131099924;
  public static final int kaz = 2131099925;
  public static final int ken = 2131099926;
  public static final int kgz = 2131099927;
  public static final int kir = 2131099928;

  public static final int kor = 2131099929;
  public static final int kos = 2131099930;
  public static final int ksa = 2131099931;
  public static final int kuw = 2131099932;
  public static final int lao = 2131099933;

  public static final int lat = 2131099934;
  public static final int lba = 2131099935;
  public static final int lbr = 2131099936;
  public static final int lca = 2131099937;
  public static final int les = 2131099938;

  public static final int lib = 2131099939;
  public static final int lie = 2131099940;
  public static final int listselector = 2131099941;
  public static final int loginlogo = 2131099942;
  public static final int ls_arrow = 2131099943;

  /**
   * Four numbered blank finals, set to 2131099944 through 2131099947, so each id equals ls_field_0
   * plus the suffix; for example, ls_field_3 = 2131099944 + 3 = 2131099947. That relation holds
   * only because the four are declared and assigned next to each other and in this order.
   */
  public static final int ls_field_0;
  public static final int ls_field_1;
  public static final int ls_field_2;
  public static final int ls_field_3;
  public static final int ls_scoreboard = 2131099948;

  public static final int ls_scoreboard_box = 2131099949;
  /**
   * Gets 2131099950 in the static block, between ls_scoreboard_box at 2131099949 and ls_serve1,
   * which is a compile-time constant at 2131099951.
   */
  public static final int ls_serve;
  public static final int ls_serve1 = 2131099951;
  public static final int ltu = 2131099952;
  public static final int lux = 2131099953;

  public static final int mac = 2131099954;
  public static final int mad = 2131099955;
  public static final int mail = 2131099956;
  public static final int mail_icon = 2131099957;
  public static final int main_fastscroll_thumb_default_holo = 2131099958;

  public static final int main_fastscroll_thumb_holo = 2131099959;
  public static final int main_fastscroll_thumb_pressed_holo = 2131099960;
  public static final int mar = 2131099961;
  /**
   * Set to 2131099962 at class initialization. mar and mas on either side are inline constants at
   * 2131099961 and 2131099963.
   */
  public static final int marker;
  public static final int mas = 2131099963;

  public static final int maw = 2131099964;
  public static final int mda = 2131099965;
  public static final int mdv = 2131099966;
  public static final int message_unread = 2131099967;
  public static final int mex = 2131099968;

  public static final int mgl = 2131099969;
  public static final int mgo = 2131099970;
  public static final int mhl = 2131099971;
  public static final int mkd = 2131099972;
  public static final int mli = 2131099973;

  public static final int mlt = 2131099974;
  public static final int mne = 2131099975;
  public static final int mon = 2131099976;
  /**
   * movers_0 to movers_2 are inline constants from 2131099977 to 2131099979, so adding the suffix
   * to the first id gives each value, as in movers_2 = 2131099977 + 2 = 2131099979.
   */
  public static final int movers_0 = 2131099977;
  public static final int movers_1 = 2131099978;

  public static final int movers_2 = 2131099979;
  public static final int moz = 2131099980;
  public static final int mri = 2131099981;
  public static final int mtn = 2131099982;
  public static final int mtq = 2131099983;

  public static final int mya = 2131099984;
  public static final int nam = 2131099985;
  public static final int navigation_icon = 2131099986;
  public static final int nca = 2131099987;
  public static final int ncl = 2131099988;

  public static final int ned = 2131099989;
  public static final int nep = 2131099990;
  public static final int newroot_border = 2131099991;
  public static final int newroot_border_pressed = 2131099992;
  public static final int newroot_separator = 2131099993;

  public static final int newrootback = 2131099994;
  /**
   * Blank final assigned 2131099995, between newrootback at 2131099994 and nfk at 2131099996.
   */
  public static final int news_empty;
  public static final int nfk = 2131099996;
  public static final int ngr = 2131099997;
  public static final int nig = 2131099998;

  public static final int nir = 2131099999;
  /**
   * The run crosses 2131100000 here without a break, since nir above is 2131099999. Every id stays
   * below Integer.MAX_VALUE, 2147483647, so these literals fit an int without a long suffix and
   * none wraps to a negative value.
   */
  public static final int niu = 2131100000;
  public static final int nmp = 2131100001;
  public static final int no_profile_picture = 2131100002;
  public static final int nor = 2131100003;

  public static final int notification_action_background = 2131100004;
  public static final int notification_bg = 2131100005;
  public static final int notification_bg_low = 2131100006;
  public static final int notification_bg_low_normal = 2131100007;
  public static final int notification_bg_low_pressed = 2131100008;

  public static final int notification_bg_normal = 2131100009;
  public static final int notification_bg_normal_pressed = 2131100010;
  public static final int notification_icon = 2131100011;
  public static final int notification_icon_background = 2131100012;
  public static final int notification_template_icon_bg = 2131100013;

  public static final int notification_template_icon_low_bg = 2131100014;
  public static final int notification_tile_bg = 2131100015;
  public static final int notify_panel_notification_icon_bg = 2131100016;
  public static final int nru = 2131100017;
  public static final int nzl = 2131100018;

  public static final int oma = 2131100019;
  public static final int organizer_note = 2131100020;
  public static final int pak = 2131100021;
  public static final int pan = 2131100022;
  public static final int par = 2131100023;

  public static final int per = 2131100024;
  public static final int phi = 2131100025;
  public static final int phone_icon = 2131100026;
  /**
   * Set to 2131100027 in the static block. phone_icon is 2131100026 and ple is 2131100028.
   */
  public static final int playerprofile;
  public static final int ple = 2131100028;

  public static final int plw = 2131100029;
  public static final int png = 2131100030;
  public static final int pol = 2131100031;
  public static final int popup_bg = 2131100032;
  public static final int popup_black = 2131100033;

  public static final int por = 2131100034;
  public static final int pressed = 2131100035;
  public static final int prk = 2131100036;
  public static final int progress_large_holo_inverse = 2131100037;
  /**
   * This field and providedbytournamentsoftware receive 2131100038 and 2131100039 from the static
   * initializer, after progress_large_holo_inverse at 2131100037 and before pur at 2131100040.
   */
  public static final int providedbytoernooinl;

  public static final int providedbytournamentsoftware;
  public static final int pur = 2131100040;
  public static final int pyf = 2131100041;
  public static final int qat = 2131100042;
  public static final int ranking_double = 2131100043;

  public static final int ranking_single = 2131100044;
  public static final int reu = 2131100045;
  public static final int rom = 2131100046;
  public static final int root = 2131100047;
  public static final int root_button = 2131100048;

  public static final int rootheader = 2131100049;
  public static final int rou = 2131100050;
  public static final int rsa = 2131100051;
  public static final int rus = 2131100052;
  public static final int rwa = 2131100053;

  public static final int sam = 2131100054;
  public static final int scg = 2131100055;
  public static final int sco = 2131100056;
  public static final int scorebox_background = 2131100057;
  public static final int sct = 2131100058;

  public static final int search_spinner_background = 2131100059;
  public static final int sen = 2131100060;
  /**
   * set_bg and set_bg_error get 2131100061 and 2131100062 at class initialization. sen is
   * 2131100060 and sey is 2131100063.
   */
  public static final int set_bg;
  public static final int set_bg_error;
  public static final int sey = 2131100063;

  public static final int share_icon = 2131100064;
  public static final int sidebar_shadow = 2131100065;
  public static final int sin = 2131100066;
  public static final int skn = 2131100067;
  public static final int sle = 2131100068;

  public static final int slidehandlebuttonxml = 2131100069;
  public static final int slo = 2131100070;
  public static final int smr = 2131100071;
  public static final int sol = 2131100072;
  public static final int som = 2131100073;

  public static final int spinner_76_inner_holo_inverse = 2131100074;
  public static final int spinner_76_outer_holo_inverse = 2131100075;
  public static final int spinner_background = 2131100076;
  /**
   * Assigned 2131100077 in the static block, while its neighbours spinner_background at 2131100076
   * and spinner_background_bordered_disabled at 2131100078 are inline. Of the three bordered
   * spinner backgrounds, only the disabled one is a compile-time constant.
   */
  public static final int spinner_background_bordered;
  public static final int spinner_background_bordered_disabled = 2131100078;

  /**
   * Gets 2131100079 from the static block, one below spinner_bordered_selector at 2131100080.
   */
  public static final int spinner_background_bordered_error;
  public static final int spinner_bordered_selector = 2131100080;
  public static final int spinner_selector = 2131100081;
  public static final int splash = 2131100082;
  public static final int srb = 2131100083;

  public static final int sri = 2131100084;
  public static final int stp = 2131100085;
  public static final int subbar = 2131100086;
  public static final int subheader = 2131100087;
  public static final int sud = 2131100088;

  public static final int sui = 2131100089;
  public static final int sur = 2131100090;
  public static final int svk = 2131100091;
  public static final int swe = 2131100092;
  public static final int swz = 2131100093;

  public static final int syr = 2131100094;
  public static final int tab_bg_pressed = 2131100095;
  /**
   * Takes 2131100096 at class initialization. tab_bg_pressed at 2131100095, tab_bg_selector at
   * 2131100097 and tab_bg_unselected at 2131100098 are all inline constants.
   */
  public static final int tab_bg_selected;
  public static final int tab_bg_selector = 2131100097;
  public static final int tab_bg_unselected = 2131100098;

  /**
   * Set to 2131100099 in the static block. tab_text_selector below resumes inline at 2131100100,
   * and tabbutton, a separate field, is 2131100101.
   */
  public static final int tab_button;
  public static final int tab_text_selector = 2131100100;
  public static final int tabbutton = 2131100101;
  public static final int tabbutton_color = 2131100102;
  public static final int tabbutton_focussed = 2131100103;

  public static final int tabbutton_xml = 2131100104;
  public static final int tan = 2131100105;
  public static final int tca = 2131100106;
  public static final int tga = 2131100107;
  public static final int tha = 2131100108;

  public static final int title_button____notused = 2131100109;
  public static final int title_search_default = 2131100110;
  /**
   * Gets 2131100111 at class initialization, while titlebar_logo_old just below is an inline
   * constant at 2131100112.
   */
  public static final int titlebar_logo;
  public static final int titlebar_logo_old = 2131100112;
  public static final int tjk = 2131100113;

  public static final int tkm = 2131100114;
  public static final int tks = 2131100115;
  public static final int tls = 2131100116;
  public static final int tog = 2131100117;
  public static final int tooltip_frame_dark = 2131100118;

  public static final int tooltip_frame_light = 2131100119;
  /**
   * Assigned 2131100120 in the static block, and tournamentlogo_old below is inline at 2131100121.
   * A caller compiled against this class reads tournamentlogo from the loaded class at run time
   * but holds a copied value for tournamentlogo_old.
   */
  public static final int tournamentlogo;
  public static final int tournamentlogo_old = 2131100121;
  public static final int tpe = 2131100122;
  /**
   * Last blank final, given 2131100123 between tpe at 2131100122 and tri at 2131100124.
   */
  public static final int transparent;

  public static final int tri = 2131100124;
  public static final int tun = 2131100125;
  public static final int tur = 2131100126;
  public static final int tuv = 2131100127;
  public static final int uae = 2131100128;

  public static final int uga = 2131100129;
  public static final int ukr = 2131100130;
  public static final int uru = 2131100131;
  public static final int usa = 2131100132;
  public static final int uzb = 2131100133;

  public static final int van = 2131100134;
  public static final int ven = 2131100135;
  public static final int vie = 2131100136;
  public static final int vin = 2131100137;
  public static final int wal = 2131100138;

  public static final int white = 2131100139;
  public static final int wlf = 2131100140;
  public static final int wls = 2131100141;
  public static final int www_icon = 2131100142;
  public static final int yem = 2131100143;

  public static final int yug = 2131100144;
  public static final int zai = 2131100145;
  public static final int zam = 2131100146;
  /**
   * Highest id: 2131100147 = 2131099648 + 499, so the class holds 500 distinct ids. These are 464
   * inline constants plus the 36 blank finals assigned below.
   */
  public static final int zim = 2131100147;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // The assignments follow declaration order and run once, when the class is first initialized.
    // Java requires each blank final to be assigned exactly once here, so leaving one out or
    // assigning it twice is a compile error. Before the block runs, these fields hold the default
    // 0. The block reads none of them, so the order of its statements has no effect on the final
    // values.
    about_logo_de = 2131099734;
    about_logo_en = 2131099735;
    about_logo_nl = 2131099736;
    bg_cell_bordered = 2131099766;
    bg_cell_bordered_highlighted = 2131099767;
    bg_drawer_item_selector = 2131099769;
    bg_listview_item = 2131099770;
    bg_rootbutton_selector = 2131099772;
    drawer_shadow = 2131099841;
    // The five events_ ids are assigned one after another, so events_xd ends up four above
    // events_md: 2131099854 + 4 = 2131099858.
    events_md = 2131099854;
    events_ms = 2131099855;
    events_wd = 2131099856;
    events_ws = 2131099857;
    events_xd = 2131099858;
    ic_action_collapse = 2131099898;
    ic_action_expand = 2131099899;
    ic_notification = 2131099904;
    // ls_field_0 through ls_field_3 get consecutive values here, which keeps ls_field_N at
    // 2131099944 + N.
    ls_field_0 = 2131099944;
    ls_field_1 = 2131099945;
    ls_field_2 = 2131099946;
    ls_field_3 = 2131099947;
    ls_serve = 2131099950;
    marker = 2131099962;
    news_empty = 2131099995;
    playerprofile = 2131100027;
    // This pair fills the only two ids between progress_large_holo_inverse and pur, so both sit in
    // the same declaration slots they were given above.
    providedbytoernooinl = 2131100038;
    providedbytournamentsoftware = 2131100039;
    set_bg = 2131100061;
    set_bg_error = 2131100062;
    spinner_background_bordered = 2131100077;
    spinner_background_bordered_error = 2131100079;
    tab_bg_selected = 2131100096;
    tab_button = 2131100099;
    titlebar_logo = 2131100111;
    tournamentlogo = 2131100120;
    // Last assignment in the initializer. Once it completes, all 36 blank finals hold their ids
    // and initialization of the class is done.
    transparent = 2131100123;
  }
}
