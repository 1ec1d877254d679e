/*
 * Declares 744 public static final int fields, one per line, in a final class with no methods and
 * no instance state. Names appear in the order String.compareTo gives, with uppercase initials
 * first, and the values rise strictly in that same order from 2131165186 to 2131165955. Because
 * the values rise strictly, no two fields share a value, so any number of these can be case labels
 * of one switch without a duplicate-label error. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it, and a changed value reaches those classes only
 * when they are recompiled.
 */
package app.res;

/**
 * The class holds only static constants, so an instance carries no state. Under Java's rules,
 * reading a constant variable never triggers this class's static initialization, because the value
 * is already copied into the reader.
 */
public final class ViewIds { 
	
	public static final int CountrySpinner = 2131165186;
	public static final int DateView = 2131165187;
	public static final int DaySpinner = 2131165188;
	public static final int Draw = 2131165189;
	public static final int EventSpinner = 2131165190;
	/**
	 * Games is 2131165192, which skips 2131165191. Between the lowest and highest values, 770
	 * numbers are possible and 744 are used, so 26 values are not assigned here. Adding 1 to one
	 * constant therefore doesn't always give the next constant.
	 */
	public static final int Games = 2131165192;
	public static final int ListView = 2131165193;
	public static final int Lost = 2131165194;
	public static final int Matches = 2131165196;
	public static final int PlayerCountry = 2131165197;
	public static final int PlayerFlag = 2131165198;
	public static final int PlayerLayout = 2131165199;
	public static final int PlayerPhoto = 2131165200;
	public static final int PlayerTitle = 2131165201;
	public static final int Points = 2131165202;
	/**
	 * SliderMargin is 2131165205, so 2131165203 and 2131165204 fall between Points and this
	 * constant and belong to no name here.
	 */
	public static final int SliderMargin = 2131165205;
	public static final int TournamentAgeGroupList = 2131165206;
	public static final int TournamentBarCity = 2131165207;
	public static final int TournamentBarClub = 2131165208;
	public static final int TournamentBarDate = 2131165209;
	public static final int TournamentBarDistance = 2131165210;
	public static final int TournamentBarFlag = 2131165211;
	public static final int TournamentBarTitle = 2131165212;
	public static final int TournamentBarTournamentInfo = 2131165213;
	public static final int TournamentLastUpdated = 2131165214;
	public static final int TournamentMessageBox = 2131165215;
	/**
	 * UserMessageSubject and UserMessageTitle (2131165216, 2131165217) sit far from
	 * usermessage_body, usermessage_date and usermessage_logo (2131165930 to 2131165932). The
	 * uppercase U places them among the uppercase names.
	 */
	public static final int UserMessageSubject = 2131165216;
	public static final int UserMessageTitle = 2131165217;
	public static final int Won = 2131165218;
	/**
	 * This is the first name with a lowercase initial. It precedes aboutlogo because 'L' (76)
	 * sorts before 'l' (108), which matches the value order 2131165219 then 2131165220.
	 */
	public static final int aboutLongText = 2131165219;
	public static final int aboutlogo = 2131165220;
	public static final int accountname = 2131165221;
	/**
	 * The twenty action constants run without gaps from 2131165222 to 2131165241. action0 comes
	 * before action_bar and actions comes last because '0' (48) < '_' (95) < 's' (115).
	 */
	public static final int action0 = 2131165222;
	public static final int action_bar = 2131165223;
	public static final int action_bar_activity_content = 2131165224;
	public static final int action_bar_container = 2131165225;
	public static final int action_bar_root = 2131165226;
	public static final int action_bar_spinner = 2131165227;
	public static final int action_bar_subtitle = 2131165228;
	public static final int action_bar_title = 2131165229;
	public static final int action_container = 2131165230;
	public static final int action_context_bar = 2131165231;
	public static final int action_divider = 2131165232;
	public static final int action_image = 2131165233;
	public static final int action_menu_divider = 2131165234;
	public static final int action_menu_presenter = 2131165235;
	public static final int action_mode_bar = 2131165236;
	public static final int action_mode_bar_stub = 2131165237;
	public static final int action_mode_close_button = 2131165238;
	public static final int action_settings = 2131165239;
	public static final int action_text = 2131165240;
	public static final int actions = 2131165241;
	public static final int activity_chooser_view_content = 2131165242;
	public static final int activity_club_teammatches_fragment = 2131165243;
	public static final int add = 2131165244;
	public static final int addComment = 2131165245;
	public static final int add_to_agenda = 2131165246;
	public static final int address = 2131165247;
	/**
	 * The values for address (2131165247), address2, address2Row, address3 and address3Row
	 * (2131165251) interleave. address3 is address2 + 2, not + 1, because address2Row takes
	 * 2131165249.
	 */
	public static final int address2 = 2131165248;
	public static final int address2Row = 2131165249;
	public static final int address3 = 2131165250;
	public static final int address3Row = 2131165251;
	public static final int adjust_height = 2131165252;
	public static final int adjust_width = 2131165253;
	public static final int alertTitle = 2131165254;
	/**
	 * async is 2131165257, which skips 2131165255 and 2131165256 after alertTitle.
	 */
	public static final int async = 2131165257;
	public static final int auto = 2131165258;
	public static final int balance = 2131165259;
	public static final int banner = 2131165260;
	public static final int bannerGif = 2131165261;
	public static final int bannerlayout = 2131165262;
	public static final int birthdate = 2131165264;
	public static final int blocking = 2131165265;
	public static final int blocks_now = 2131165266;
	public static final int blocks_ruler = 2131165267;
	public static final int bntSendMessage = 2131165268;
	public static final int bottom = 2131165269;
	public static final int bottomBar = 2131165270;
	public static final int btnCall = 2131165271;
	public static final int btnCancel = 2131165272;
	public static final int btnClear = 2131165273;
	public static final int btnClearCache = 2131165274;
	public static final int btnEditSubMatch = 2131165275;
	public static final int btnEmail = 2131165276;
	public static final int btnFacebook = 2131165277;
	public static final int btnGo2Day = 2131165278;
	public static final int btnGo2Draw = 2131165279;
	public static final int btnGo2TestMatch = 2131165280;
	public static final int btnGoToProfile = 2131165281;
	public static final int btnGooglePlus = 2131165282;
	public static final int btnLogin = 2131165283;
	public static final int btnMail = 2131165284;
	public static final int btnNext = 2131165285;
	public static final int btnOnlineEntry = 2131165286;
	public static final int btnPickFromDate = 2131165287;
	public static final int btnPickToDate = 2131165288;
	public static final int btnProfile = 2131165289;
	public static final int btnSave = 2131165290;
	public static final int btnSearch = 2131165291;
	public static final int btnSliderSearch = 2131165292;
	public static final int btnSubmit = 2131165293;
	public static final int btnTeam1Options = 2131165294;
	public static final int btnTeam2Options = 2131165295;
	public static final int btnTwitter = 2131165296;
	public static final int btnUpdatePush = 2131165297;
	public static final int btnWWW = 2131165298;
	public static final int btnWebsite = 2131165299;
	public static final int button = 2131165300;
	public static final int buttonPanel = 2131165301;
	public static final int buttontext = 2131165302;
	public static final int cancelButton = 2131165303;
	public static final int cancel_action = 2131165304;
	public static final int categoriesListView = 2131165305;
	public static final int cbAllClubs = 2131165306;
	public static final int cbConfirm = 2131165307;
	public static final int cbDisableScoreValidation = 2131165308;
	/**
	 * checkbox is 2131165312, three past the next free number after cbDisableScoreValidation
	 * (2131165308). The values 2131165309 to 2131165311 are not assigned in this class.
	 */
	public static final int checkbox = 2131165312;
	public static final int chronometer = 2131165313;
	public static final int city = 2131165314;
	public static final int cityname = 2131165315;
	public static final int clearButton = 2131165316;
	public static final int clearSubmatchResult = 2131165317;
	/**
	 * club is 2131165320, skipping 2131165318 and 2131165319. clubListView (2131165321) follows
	 * club and precedes clubname, because 'L' sorts before 'n'.
	 */
	public static final int club = 2131165320;
	public static final int clubListView = 2131165321;
	public static final int clubname = 2131165322;
	public static final int clubselect = 2131165323;
	/**
	 * This value skips 2131165324 after clubselect. cont_club_address precedes contact_content
	 * because '_' (95) sorts before 'a' (97).
	 */
	public static final int cont_club_address = 2131165325;
	public static final int cont_club_phone = 2131165326;
	public static final int cont_club_postalcity = 2131165327;
	public static final int cont_club_title = 2131165328;
	public static final int contact_content = 2131165329;
	public static final int container = 2131165330;
	public static final int contentPanel = 2131165331;
	public static final int content_frame = 2131165332;
	public static final int conversationListview = 2131165333;
	public static final int country = 2131165334;
	public static final int countrycode = 2131165335;
	public static final int countryflag = 2131165336;
	public static final int courtname = 2131165337;
	public static final int currentRank = 2131165338;
	public static final int currentbalance = 2131165339;
	public static final int currentlosses = 2131165340;
	public static final int currentmatches = 2131165341;
	public static final int currentwins = 2131165342;
	public static final int custom = 2131165343;
	public static final int customPanel = 2131165344;
	public static final int dark = 2131165345;
	public static final int decor_content_parent = 2131165346;
	public static final int default_activity_button = 2131165347;
	public static final int delete_message = 2131165348;
	public static final int dialog_discard_confirm = 2131165349;
	public static final int dialog_moderator = 2131165350;
	public static final int dialog_wave = 2131165351;
	public static final int doublelevel = 2131165353;
	public static final int drawer_headertext = 2131165354;
	public static final int drawer_layout = 2131165355;
	public static final int drawname = 2131165356;
	public static final int draws = 2131165357;
	public static final int drawsListView = 2131165358;
	public static final int edit_query = 2131165359;
	public static final int email = 2131165360;
	public static final int end = 2131165361;
	public static final int end_padder = 2131165362;
	public static final int enterScoreLabel = 2131165363;
	public static final int entries = 2131165364;
	public static final int eventIcon = 2131165365;
	public static final int eventSpinner = 2131165366;
	public static final int eventimage = 2131165367;
	public static final int eventname = 2131165368;
	public static final int expand_activities_button = 2131165369;
	public static final int expanded_menu = 2131165370;
	public static final int favButton = 2131165371;
	public static final int favListView = 2131165372;
	public static final int firstname = 2131165376;
	public static final int flag = 2131165377;
	public static final int forever = 2131165378;
	public static final int formbuttons = 2131165379;
	public static final int gamesText = 2131165380;
	public static final int gender = 2131165381;
	public static final int geocity = 2131165382;
	public static final int geocountry = 2131165383;
	public static final int geodistance = 2131165384;
	public static final int geogps = 2131165385;
	public static final int go2home = 2131165386;
	public static final int gotoGraphs = 2131165387;
	public static final int gotoStats = 2131165388;
	/**
	 * The graph constants fill 2131165389 to 2131165396, and graphLayout and graphSetButtonsLayout
	 * fall among them by name. So graphGames (2131165391) and graphSets (2131165394) are three
	 * apart, not one.
	 */
	public static final int graphButton = 2131165389;
	public static final int graphCurrent = 2131165390;
	public static final int graphGames = 2131165391;
	public static final int graphLayout = 2131165392;
	public static final int graphSetButtonsLayout = 2131165393;
	public static final int graphSets = 2131165394;
	public static final int graphTotal = 2131165395;
	public static final int graphWins = 2131165396;
	public static final int header = 2131165397;
	public static final int headerLayout = 2131165398;
	public static final int headerListView = 2131165399;
	public static final int headerStandings = 2131165400;
	public static final int historyListView = 2131165401;
	public static final int historygraph = 2131165402;
	public static final int home = 2131165403;
	/**
	 * horizontal is 2131165405, skipping 2131165404 after home.
	 */
	public static final int horizontal = 2131165405;
	public static final int hours = 2131165406;
	public static final int hybrid = 2131165407;
	public static final int icon = 2131165408;
	public static final int icon_group = 2131165409;
	public static final int icon_only = 2131165410;
	public static final int iconemail = 2131165411;
	public static final int iconphone = 2131165412;
	public static final int iconwww = 2131165413;
	/**
	 * image is 2131165415, skipping 2131165414 after iconwww.
	 */
	public static final int image = 2131165415;
	public static final int img = 2131165416;
	public static final int imgLogo = 2131165417;
	public static final int imgProvidedBy = 2131165418;
	public static final int img_messageUnread = 2131165419;
	public static final int info = 2131165420;
	public static final int infoheader = 2131165421;
	public static final int italic = 2131165422;
	public static final int keyField = 2131165423;
	public static final int lastname = 2131165424;
	/**
	 * layout, layout2, layout3 and layout_root run from 2131165425 to 2131165428, because digits
	 * (48 to 57) sort before '_' (95).
	 */
	public static final int layout = 2131165425;
	public static final int layout2 = 2131165426;
	public static final int layout3 = 2131165427;
	public static final int layout_root = 2131165428;
	public static final int lblCity = 2131165429;
	public static final int lblClearCache = 2131165430;
	public static final int lblCountry = 2131165431;
	public static final int lblDistance = 2131165432;
	public static final int lblEndDate = 2131165433;
	public static final int lblFIStrictDateHelp = 2131165434;
	public static final int lblGPS = 2131165435;
	public static final int lblPostalCode = 2131165436;
	public static final int lblProvince = 2131165437;
	public static final int lblSectionLocation = 2131165438;
	public static final int lblSectionNavigation = 2131165439;
	public static final int lblSectionPeriod = 2131165440;
	public static final int lblStartDate = 2131165441;
	public static final int lblStartPage = 2131165442;
	public static final int lblUpdatePush = 2131165443;
	public static final int left = 2131165444;
	public static final int left_drawer = 2131165445;
	public static final int light = 2131165446;
	/**
	 * No name falls between line1 and line3, so their values are adjacent: 2131165447 and
	 * 2131165448.
	 */
	public static final int line1 = 2131165447;
	public static final int line3 = 2131165448;
	/**
	 * linearLayout1 (2131165449) and linearlayout (2131165450) are different constants that differ
	 * in the case of one letter and a trailing digit.
	 */
	public static final int linearLayout1 = 2131165449;
	public static final int linearlayout = 2131165450;
	public static final int listMode = 2131165451;
	public static final int listView = 2131165452;
	public static final int list_item = 2131165453;
	public static final int list_item_biography_name = 2131165454;
	public static final int list_item_biography_value = 2131165455;
	public static final int list_item_section_text = 2131165456;
	public static final int list_organizationperson_membership = 2131165457;
	public static final int list_teammatch_subtitle = 2131165458;
	public static final int livescoreListView = 2131165459;
	public static final int llBottomTeamScore = 2131165460;
	public static final int llButtonBar = 2131165461;
	public static final int llHeader = 2131165462;
	public static final int llMapLayout = 2131165463;
	public static final int llMatchitemTopBar = 2131165464;
	public static final int llMemberID = 2131165465;
	public static final int llParentMatchHeader = 2131165466;
	public static final int llPlayerLevels = 2131165467;
	public static final int llPlayers = 2131165468;
	public static final int llReturnMessage = 2131165469;
	public static final int llSearchBox = 2131165470;
	public static final int llSocialButtons = 2131165471;
	public static final int llSubmatchButtonBar = 2131165472;
	public static final int llTopTeamScore = 2131165473;
	public static final int llayout = 2131165474;
	public static final int loadingSpinner = 2131165475;
	public static final int locationListView = 2131165476;
	public static final int loginbutton = 2131165477;
	public static final int loginlayout = 2131165478;
	public static final int loginlogo = 2131165479;
	public static final int loginname = 2131165480;
	public static final int logo = 2131165481;
	public static final int logoright = 2131165482;
	public static final int lvPlayers = 2131165483;
	public static final int map = 2131165484;
	public static final int markasread_message = 2131165485;
	public static final int matchListView = 2131165486;
	public static final int matchPlayersListView = 2131165487;
	public static final int matchPoints = 2131165488;
	public static final int matchResultSpinner = 2131165489;
	public static final int matchStatusText = 2131165490;
	public static final int matches = 2131165491;
	public static final int matchesListView = 2131165492;
	public static final int matchitemTopBar = 2131165493;
	public static final int matchitemTopBarLayout = 2131165494;
	public static final int media_actions = 2131165495;
	public static final int membercard = 2131165496;
	public static final int memberid = 2131165497;
	public static final int message = 2131165498;
	public static final int messagesListView = 2131165499;
	/**
	 * middlename is 2131165501, skipping 2131165500 after messagesListView.
	 */
	public static final int middlename = 2131165501;
	public static final int mixedlevel = 2131165502;
	public static final int moversImage = 2131165503;
	public static final int moversLabel = 2131165504;
	public static final int multiply = 2131165505;
	public static final int name = 2131165506;
	public static final int navmenuitem_icon = 2131165507;
	public static final int navmenuitem_iconfont = 2131165508;
	public static final int navmenuitem_label = 2131165509;
	/**
	 * newsImage is 2131165511, skipping 2131165510 after navmenuitem_label.
	 */
	public static final int newsImage = 2131165511;
	public static final int newsListView = 2131165512;
	public static final int nextButton = 2131165513;
	public static final int noActiveMatch = 2131165514;
	public static final int noTournamentFound = 2131165515;
	public static final int noTournamentLayout = 2131165516;
	public static final int none = 2131165517;
	public static final int noresults = 2131165518;
	public static final int normal = 2131165519;
	public static final int notification_background = 2131165520;
	public static final int notification_main_column = 2131165521;
	public static final int notification_main_column_container = 2131165522;
	public static final int numberslayout = 2131165523;
	public static final int numberslayoutContact = 2131165524;
	public static final int onlineentry = 2131165525;
	public static final int overviewButton = 2131165526;
	public static final int overviewLayout = 2131165527;
	public static final int overviewService = 2131165528;
	/**
	 * overviewpos1 to overviewpos4 are consecutive, so overviewposN equals 2131165528 + N for N
	 * from 1 to 4. For example, N = 3 gives 2131165531.
	 */
	public static final int overviewpos1 = 2131165529;
	public static final int overviewpos2 = 2131165530;
	public static final int overviewpos3 = 2131165531;
	public static final int overviewpos4 = 2131165532;
	/**
	 * p2flag is p1flag + 3 (2131165536 = 2131165533 + 3), and p2name is p1name + 3. The offset is
	 * 3 because p1namesubtitle takes 2131165535 and p2 has no subtitle name.
	 */
	public static final int p1flag = 2131165533;
	public static final int p1name = 2131165534;
	public static final int p1namesubtitle = 2131165535;
	public static final int p2flag = 2131165536;
	public static final int p2name = 2131165537;
	public static final int pager = 2131165538;
	public static final int pager_title_strip = 2131165539;
	public static final int parentPanel = 2131165540;
	public static final int password = 2131165541;
	/**
	 * phone, phonehome, phonemobile and phonework are consecutive, 2131165542 to 2131165545.
	 */
	public static final int phone = 2131165542;
	public static final int phonehome = 2131165543;
	public static final int phonemobile = 2131165544;
	public static final int phonework = 2131165545;
	public static final int plannedtime = 2131165546;
	public static final int played = 2131165547;
	/**
	 * The stride between playerNFlag values is not uniform. player1Flag is 2131165549 and
	 * player2Flag is 2131165553, four apart, because player1 and player2 each have a plain name as
	 * well. player3Flag (2131165556) and player4Flag (2131165559) are three apart.
	 */
	public static final int player1 = 2131165548;
	public static final int player1Flag = 2131165549;
	public static final int player1Logo = 2131165550;
	public static final int player1Photo = 2131165551;
	public static final int player2 = 2131165552;
	public static final int player2Flag = 2131165553;
	public static final int player2Logo = 2131165554;
	public static final int player2Photo = 2131165555;
	public static final int player3Flag = 2131165556;
	public static final int player3Logo = 2131165557;
	public static final int player3Photo = 2131165558;
	public static final int player4Flag = 2131165559;
	public static final int player4Logo = 2131165560;
	public static final int player4Photo = 2131165561;
	public static final int playerClub = 2131165562;
	public static final int playerDoubleStrenght = 2131165563;
	public static final int playerFlag = 2131165564;
	public static final int playerLevel = 2131165565;
	public static final int playerListView = 2131165566;
	public static final int playerMemberID = 2131165567;
	public static final int playerPhoto = 2131165568;
	public static final int playerPhotoLayout = 2131165569;
	public static final int playerSingleStrenght = 2131165570;
	public static final int playerTitle = 2131165571;
	public static final int player_header = 2131165572;
	public static final int playerlayout = 2131165573;
	public static final int playername = 2131165574;
	public static final int players = 2131165575;
	public static final int playersListView = 2131165576;
	public static final int points = 2131165577;
	public static final int pointsText = 2131165578;
	public static final int pointsbalance = 2131165579;
	public static final int postalcode = 2131165580;
	public static final int profile_header = 2131165581;
	public static final int progClubSelect = 2131165582;
	public static final int progPlayers = 2131165583;
	public static final int progressSpinner = 2131165584;
	public static final int progress_circular = 2131165585;
	public static final int progress_horizontal = 2131165586;
	public static final int pubDate = 2131165587;
	public static final int pwText = 2131165588;
	public static final int qualification = 2131165589;
	public static final int radio = 2131165590;
	public static final int rank = 2131165591;
	public static final int rankListView = 2131165592;
	public static final int ranking = 2131165593;
	public static final int rankingLabel = 2131165594;
	public static final int rankingListView = 2131165595;
	public static final int rankingsLL = 2131165596;
	public static final int rankingsListView = 2131165597;
	public static final int reason = 2131165598;
	public static final int refresh = 2131165599;
	public static final int register = 2131165600;
	public static final int retryBtn = 2131165601;
	public static final int rgSets = 2131165602;
	public static final int right = 2131165603;
	public static final int right_icon = 2131165604;
	public static final int right_side = 2131165605;
	public static final int rlBottomLayout = 2131165606;
	public static final int rlBottomTeam = 2131165607;
	public static final int rlGraphGames = 2131165608;
	public static final int rlGraphSets = 2131165609;
	public static final int rlGraphWins = 2131165610;
	public static final int rlMsgHeader = 2131165611;
	public static final int rlTopTeam = 2131165612;
	public static final int rootheader = 2131165613;
	public static final int rootscroll = 2131165614;
	public static final int satellite = 2131165615;
	public static final int scale = 2131165616;
	public static final int score = 2131165617;
	public static final int scoreBox = 2131165618;
	public static final int screen = 2131165619;
	public static final int scroll = 2131165620;
	public static final int scrollContainer = 2131165621;
	public static final int scrollIndicatorDown = 2131165622;
	public static final int scrollIndicatorUp = 2131165623;
	public static final int scrollLayout = 2131165624;
	public static final int scrollOverview = 2131165625;
	public static final int scrollView = 2131165626;
	public static final int search = 2131165627;
	public static final int searchButton = 2131165628;
	public static final int searchClubLbl = 2131165629;
	public static final int searchHandle = 2131165630;
	public static final int searchHandleIcon = 2131165631;
	public static final int searchListView = 2131165632;
	public static final int searchPlayer = 2131165633;
	public static final int searchResultsListView = 2131165634;
	public static final int searchSlider = 2131165635;
	public static final int searchText = 2131165636;
	public static final int searchTournament = 2131165637;
	/**
	 * The ten names from search_badge to search_voice_btn are consecutive, 2131165638 to
	 * 2131165647.
	 */
	public static final int search_badge = 2131165638;
	public static final int search_bar = 2131165639;
	public static final int search_button = 2131165640;
	public static final int search_close_btn = 2131165641;
	public static final int search_edit_frame = 2131165642;
	public static final int search_go_btn = 2131165643;
	public static final int search_mag_icon = 2131165644;
	public static final int search_plate = 2131165645;
	public static final int search_src_text = 2131165646;
	public static final int search_voice_btn = 2131165647;
	/**
	 * sectionHeaderLocation, Navigation and Period (2131165648 to 2131165650) are each 4 below
	 * sectionLocation, Navigation and Period (2131165652 to 2131165654), because sectionInternal
	 * sits at 2131165651.
	 */
	public static final int sectionHeaderLocation = 2131165648;
	public static final int sectionHeaderNavigation = 2131165649;
	public static final int sectionHeaderPeriod = 2131165650;
	public static final int sectionInternal = 2131165651;
	public static final int sectionLocation = 2131165652;
	public static final int sectionNavigation = 2131165653;
	public static final int sectionPeriod = 2131165654;
	public static final int seedingsListView = 2131165655;
	public static final int select_dialog_listview = 2131165656;
	/**
	 * set1 to set7 are consecutive, so setN equals 2131165656 + N. For example, set5 is
	 * 2131165661.
	 */
	public static final int set1 = 2131165657;
	public static final int set2 = 2131165658;
	public static final int set3 = 2131165659;
	public static final int set4 = 2131165660;
	public static final int set5 = 2131165661;
	public static final int set6 = 2131165662;
	public static final int set7 = 2131165663;
	/**
	 * setStats and their seperator names alternate. setStatsN is 2131165664 + 2N and
	 * setStatsNseperator is one more. For N = 3 that gives 2131165670 and 2131165671.
	 * setStatsTotalsSeparator then follows at 2131165678.
	 */
	public static final int setStats0 = 2131165664;
	public static final int setStats0seperator = 2131165665;
	public static final int setStats1 = 2131165666;
	public static final int setStats1seperator = 2131165667;
	public static final int setStats2 = 2131165668;
	public static final int setStats2seperator = 2131165669;
	public static final int setStats3 = 2131165670;
	public static final int setStats3seperator = 2131165671;
	public static final int setStats4 = 2131165672;
	public static final int setStats4seperator = 2131165673;
	public static final int setStats5 = 2131165674;
	public static final int setStats5seperator = 2131165675;
	public static final int setStats6 = 2131165676;
	public static final int setStats6seperator = 2131165677;
	public static final int setStatsTotalsSeparator = 2131165678;
	public static final int setTotals = 2131165679;
	public static final int shortcut = 2131165680;
	/**
	 * showgraph is 2131165684, skipping 2131165681 to 2131165683 after shortcut.
	 */
	public static final int showgraph = 2131165684;
	public static final int singlelevel = 2131165685;
	public static final int size = 2131165686;
	public static final int skip = 2131165687;
	public static final int sliderBackground = 2131165688;
	public static final int slidingLayer1 = 2131165689;
	public static final int slidingLayerSpinner = 2131165690;
	public static final int slidingLayerWebview = 2131165691;
	public static final int spacer = 2131165692;
	public static final int spacer2 = 2131165693;
	public static final int spinCountry = 2131165694;
	public static final int spinDistance = 2131165695;
	public static final int spinProvince = 2131165696;
	public static final int spinnerStartPage = 2131165697;
	public static final int splashLayout = 2131165698;
	public static final int splashimage = 2131165699;
	public static final int splashtext = 2131165700;
	public static final int split_action_bar = 2131165701;
	public static final int sport = 2131165702;
	public static final int src_atop = 2131165703;
	public static final int src_in = 2131165704;
	public static final int src_over = 2131165705;
	public static final int standard = 2131165706;
	public static final int standingsListView = 2131165707;
	public static final int start = 2131165708;
	public static final int startDay = 2131165709;
	public static final int state = 2131165710;
	public static final int statisticsListView = 2131165711;
	public static final int stats = 2131165712;
	public static final int statsButton = 2131165713;
	public static final int statsLayout = 2131165714;
	public static final int statsSetButtonsLayout = 2131165715;
	public static final int status_bar_latest_event_content = 2131165716;
	public static final int submenuarrow = 2131165717;
	public static final int submit_area = 2131165718;
	public static final int subtitle = 2131165719;
	public static final int swipe_container = 2131165720;
	/**
	 * The t1 names fill 27 consecutive values, 2131165721 to 2131165747, and the t2 names fill the
	 * next 27. Each t2 constant is its t1 twin + 27, for example t1p2select 2131165732 and
	 * t2p2select 2131165759. Also t1sN is 2131165734 + N and t1setN is 2131165741 + N for N from 0
	 * to 6.
	 */
	public static final int t1Spinners = 2131165721;
	public static final int t1color = 2131165722;
	public static final int t1header = 2131165723;
	public static final int t1p1 = 2131165724;
	public static final int t1p1flag = 2131165725;
	public static final int t1p1name = 2131165726;
	public static final int t1p1select = 2131165727;
	public static final int t1p1service = 2131165728;
	public static final int t1p2 = 2131165729;
	public static final int t1p2flag = 2131165730;
	public static final int t1p2name = 2131165731;
	public static final int t1p2select = 2131165732;
	public static final int t1p2service = 2131165733;
	public static final int t1s0 = 2131165734;
	public static final int t1s1 = 2131165735;
	public static final int t1s2 = 2131165736;
	public static final int t1s3 = 2131165737;
	public static final int t1s4 = 2131165738;
	public static final int t1s5 = 2131165739;
	public static final int t1s6 = 2131165740;
	public static final int t1set0 = 2131165741;
	public static final int t1set1 = 2131165742;
	public static final int t1set2 = 2131165743;
	public static final int t1set3 = 2131165744;
	public static final int t1set4 = 2131165745;
	public static final int t1set5 = 2131165746;
	public static final int t1set6 = 2131165747;
	public static final int t2Spinners = 2131165748;
	public static final int t2color = 2131165749;
	public static final int t2header = 2131165750;
	public static final int t2p1 = 2131165751;
	public static final int t2p1flag = 2131165752;
	public static final int t2p1name = 2131165753;
	public static final int t2p1select = 2131165754;
	public static final int t2p1service = 2131165755;
	public static final int t2p2 = 2131165756;
	public static final int t2p2flag = 2131165757;
	public static final int t2p2name = 2131165758;
	public static final int t2p2select = 2131165759;
	public static final int t2p2service = 2131165760;
	public static final int t2s0 = 2131165761;
	public static final int t2s1 = 2131165762;
	public static final int t2s2 = 2131165763;
	public static final int t2s3 = 2131165764;
	public static final int t2s4 = 2131165765;
	public static final int t2s5 = 2131165766;
	public static final int t2s6 = 2131165767;
	public static final int t2set0 = 2131165768;
	public static final int t2set1 = 2131165769;
	public static final int t2set2 = 2131165770;
	public static final int t2set3 = 2131165771;
	public static final int t2set4 = 2131165772;
	public static final int t2set5 = 2131165773;
	public static final int t2set6 = 2131165774;
	public static final int tListView = 2131165775;
	public static final int tabLayout = 2131165776;
	public static final int tabMode = 2131165777;
	public static final int tabbar = 2131165778;
	public static final int tableLayout = 2131165779;
	public static final int tableLayout1 = 2131165780;
	public static final int tabsLayout = 2131165781;
	public static final int tabsText = 2131165782;
	public static final int tag_transition_group = 2131165783;
	/**
	 * team1 through team1Won are 14 consecutive values, 2131165784 to 2131165797. Each team2 name
	 * is its team1 twin + 14, for example team1MatchPoints 2131165791 and team2MatchPoints
	 * 2131165805.
	 */
	public static final int team1 = 2131165784;
	public static final int team1Draw = 2131165785;
	public static final int team1Flag = 2131165786;
	public static final int team1Games = 2131165787;
	public static final int team1Label = 2131165788;
	public static final int team1Layout = 2131165789;
	public static final int team1Lost = 2131165790;
	public static final int team1MatchPoints = 2131165791;
	public static final int team1Matches = 2131165792;
	public static final int team1Name = 2131165793;
	public static final int team1Points = 2131165794;
	public static final int team1ScoreLabel = 2131165795;
	public static final int team1Sets = 2131165796;
	public static final int team1Won = 2131165797;
	public static final int team2 = 2131165798;
	public static final int team2Draw = 2131165799;
	public static final int team2Flag = 2131165800;
	public static final int team2Games = 2131165801;
	public static final int team2Label = 2131165802;
	public static final int team2Layout = 2131165803;
	public static final int team2Lost = 2131165804;
	public static final int team2MatchPoints = 2131165805;
	public static final int team2Matches = 2131165806;
	public static final int team2Name = 2131165807;
	public static final int team2Points = 2131165808;
	public static final int team2ScoreLabel = 2131165809;
	public static final int team2Sets = 2131165810;
	public static final int team2Won = 2131165811;
	public static final int teamLayout = 2131165812;
	public static final int teamListView = 2131165813;
	public static final int teammatchname = 2131165814;
	public static final int teamname = 2131165815;
	public static final int teamslayout = 2131165816;
	public static final int terrain = 2131165817;
	public static final int text = 2131165818;
	public static final int text2 = 2131165819;
	public static final int textSpacerNoButtons = 2131165820;
	public static final int textSpacerNoTitle = 2131165821;
	public static final int tglSearchGPS = 2131165822;
	public static final int tglUseStrictDate = 2131165823;
	public static final int time = 2131165824;
	public static final int title = 2131165825;
	public static final int titleDividerNoCustom = 2131165826;
	public static final int title_container = 2131165827;
	public static final int title_logo = 2131165828;
	public static final int title_template = 2131165829;
	public static final int title_text = 2131165830;
	public static final int titlebarhomebuttonsperatator = 2131165831;
	public static final int titlebarhomebuttonsperatator2 = 2131165832;
	public static final int titles = 2131165833;
	public static final int toolbar = 2131165834;
	public static final int top = 2131165835;
	public static final int topPanel = 2131165836;
	public static final int totals = 2131165837;
	public static final int totalsbalance = 2131165838;
	public static final int totalslosses = 2131165839;
	public static final int totalsmatches = 2131165840;
	public static final int totalswins = 2131165841;
	public static final int tournamentListView = 2131165842;
	public static final int tournamentRootSpinner = 2131165843;
	public static final int tournamentSearchListView = 2131165844;
	public static final int tournamentSlider = 2131165845;
	public static final int tournamentSliderSlider = 2131165846;
	public static final int tournament_rootview_layout = 2131165847;
	public static final int tournament_rootview_layout2 = 2131165848;
	public static final int tournament_rootview_layout3 = 2131165849;
	public static final int tournamentbar = 2131165850;
	public static final int tournamentbar_logo = 2131165851;
	public static final int tournamentsListView = 2131165852;
	/**
	 * trClub to trSport are consecutive, 2131165853 to 2131165857. doublelevel, mixedlevel and
	 * singlelevel, by contrast, are widely apart.
	 */
	public static final int trClub = 2131165853;
	public static final int trDoubleLevel = 2131165854;
	public static final int trMixedLevel = 2131165855;
	public static final int trSingleLevel = 2131165856;
	public static final int trSport = 2131165857;
	public static final int tvClubNumber = 2131165858;
	public static final int tvDrawName = 2131165859;
	public static final int tvLocation = 2131165860;
	public static final int tvTitle = 2131165861;
	public static final int tvTournamentName = 2131165862;
	public static final int txtAbout = 2131165863;
	public static final int txtBtnDelete = 2131165864;
	public static final int txtBtnEdit = 2131165865;
	public static final int txtCity = 2131165866;
	public static final int txtClub = 2131165867;
	public static final int txtClubHeader = 2131165868;
	public static final int txtComment = 2131165869;
	public static final int txtCommentText = 2131165870;
	public static final int txtDrawName = 2131165871;
	public static final int txtEndDate = 2131165872;
	public static final int txtExternalLink = 2131165873;
	public static final int txtFontIcon = 2131165874;
	public static final int txtGroupName = 2131165875;
	public static final int txtHeader = 2131165876;
	public static final int txtHeaderMatches = 2131165877;
	public static final int txtHeaderStandings = 2131165878;
	public static final int txtHeaderTitle = 2131165879;
	public static final int txtIconNavigate = 2131165880;
	public static final int txtIconShare = 2131165881;
	public static final int txtIconfont = 2131165882;
	public static final int txtLostLogin = 2131165883;
	public static final int txtMatchInfo = 2131165884;
	public static final int txtMatchStatusIcons = 2131165885;
	public static final int txtMessage = 2131165886;
	public static final int txtMessageIcon = 2131165887;
	public static final int txtMsgDate = 2131165888;
	public static final int txtMsgSubject = 2131165889;
	public static final int txtMsgTitle = 2131165890;
	public static final int txtName = 2131165891;
	public static final int txtOnlineEntryStatus = 2131165892;
	/**
	 * The pie labels run without gaps from 2131165893 to 2131165905. Only Games, Sets and Wins
	 * have a TopLabel here, so the groups start at uneven steps: Current at 893, Games at 895,
	 * Sets at 898, Total at 901 and Wins at 903.
	 */
	public static final int txtPieCurrentBottomLabel = 2131165893;
	public static final int txtPieCurrentInnerLabel = 2131165894;
	public static final int txtPieGamesBottomLabel = 2131165895;
	public static final int txtPieGamesInnerLabel = 2131165896;
	public static final int txtPieGamesTopLabel = 2131165897;
	public static final int txtPieSetsBottomLabel = 2131165898;
	public static final int txtPieSetsInnerLabel = 2131165899;
	public static final int txtPieSetsTopLabel = 2131165900;
	public static final int txtPieTotalBottomLabel = 2131165901;
	public static final int txtPieTotalInnerLabel = 2131165902;
	public static final int txtPieWinsBottomLabel = 2131165903;
	public static final int txtPieWinsInnerLabel = 2131165904;
	public static final int txtPieWinsTopLabel = 2131165905;
	public static final int txtPlayerLevel = 2131165906;
	public static final int txtPostalCode = 2131165907;
	public static final int txtRank = 2131165908;
	public static final int txtRankOrEvent = 2131165909;
	public static final int txtRanking = 2131165910;
	public static final int txtRoleName = 2131165911;
	public static final int txtScore = 2131165912;
	public static final int txtSearchQuery = 2131165913;
	public static final int txtStartDate = 2131165914;
	public static final int txtSubHeader = 2131165915;
	public static final int txtSubtitle = 2131165916;
	public static final int txtTeam1 = 2131165917;
	public static final int txtTeam2 = 2131165918;
	public static final int txtText = 2131165919;
	public static final int txtTimeStamp = 2131165920;
	public static final int txtTitle = 2131165921;
	/**
	 * txtTitle, txtTitle1 and txtTitle2 are consecutive, 2131165921 to 2131165923.
	 */
	public static final int txtTitle1 = 2131165922;
	public static final int txtTitle2 = 2131165923;
	public static final int txtTournamentName = 2131165924;
	public static final int txtUser = 2131165925;
	public static final int type = 2131165926;
	public static final int uniform = 2131165927;
	public static final int up = 2131165928;
	/**
	 * usermessage_body is 2131165930, skipping 2131165929 after up.
	 */
	public static final int usermessage_body = 2131165930;
	public static final int usermessage_date = 2131165931;
	public static final int usermessage_logo = 2131165932;
	public static final int valueField = 2131165933;
	public static final int vertical = 2131165934;
	public static final int viewPager = 2131165935;
	public static final int vwColorTeam1 = 2131165936;
	public static final int vwColorTeam2 = 2131165937;
	public static final int vwImageDivider = 2131165938;
	public static final int webView = 2131165939;
	public static final int website = 2131165940;
	public static final int webviewSpinner = 2131165941;
	public static final int weeknr = 2131165942;
	public static final int welcomeText = 2131165943;
	public static final int wide = 2131165944;
	public static final int window_parentmatch_header = 2131165945;
	public static final int window_player_header = 2131165946;
	public static final int window_playersubtitle = 2131165947;
	public static final int window_subtitle = 2131165948;
	public static final int winnerLabel = 2131165949;
	/**
	 * wrap_content is 2131165951, skipping 2131165950 after winnerLabel.
	 */
	public static final int wrap_content = 2131165951;
	public static final int wvRegulations = 2131165952;
	public static final int wvWebview = 2131165953;
	public static final int yearnr = 2131165954;
	/**
	 * This is the highest value in the class. It is 16317692 below Integer.MAX_VALUE (2147483647 -
	 * 2131165955), and every value in the class is positive.
	 */
	public static final int yearweek = 2131165955;

}
