package br.com.obnolor.tabletennis;

public final class R {

    public static final class array {
        public static final int spnBestofSets = 2131034113;
        public static final int spnBestofSetsValues = 2131034114;
        public static final int spnColors = 2131034117;
        public static final int spnColorsValues = 2131034115;
        public static final int spnPointsofSets = 2131034112;
        public static final int spnServiceStart = 2131034116;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int background = 2130837504;
        public static final int background_a = 2130837505;
        public static final int background_b = 2130837506;
        public static final int background_black = 2130837507;
        public static final int background_blue = 2130837508;
        public static final int background_brown = 2130837509;
        public static final int background_flag_argentina = 2130837510;
        public static final int background_flag_brazil = 2130837511;
        public static final int background_flag_chile = 2130837512;
        public static final int background_flag_china = 2130837513;
        public static final int background_flag_croatia = 2130837514;
        public static final int background_flag_czech = 2130837515;
        public static final int background_flag_denmark = 2130837516;
        public static final int background_flag_france = 2130837517;
        public static final int background_flag_germany = 2130837518;
        public static final int background_flag_greece = 2130837519;
        public static final int background_flag_hongkong = 2130837520;
        public static final int background_flag_japan = 2130837521;
        public static final int background_flag_mexico = 2130837522;
        public static final int background_flag_netherland = 2130837523;
        public static final int background_flag_northkorea = 2130837524;
        public static final int background_flag_polska = 2130837525;
        public static final int background_flag_portugal = 2130837526;
        public static final int background_flag_southkorea = 2130837527;
        public static final int background_flag_spain = 2130837528;
        public static final int background_flag_sweden = 2130837529;
        public static final int background_flag_taiwan = 2130837530;
        public static final int background_flag_ukraine = 2130837531;
        public static final int background_flag_unitedkingdom = 2130837532;
        public static final int background_flag_usa = 2130837533;
        public static final int background_gray = 2130837534;
        public static final int background_green = 2130837535;
        public static final int background_menu = 2130837536;
        public static final int background_orange = 2130837537;
        public static final int background_pink = 2130837538;
        public static final int background_purple = 2130837539;
        public static final int background_red = 2130837540;
        public static final int background_sw600 = 2130837541;
        public static final int background_yellow = 2130837542;
        public static final int bolinha_launcher = 2130837543;
        public static final int button = 2130837544;
        public static final int button_disabled = 2130837545;
        public static final int button_pressed = 2130837546;
        public static final int button_selector = 2130837547;
        public static final int close = 2130837548;
        public static final int ic_launcher = 2130837549;
        public static final int ico_black = 2130837550;
        public static final int ico_blue = 2130837551;
        public static final int ico_brown = 2130837552;
        public static final int ico_flag_argentina = 2130837553;
        public static final int ico_flag_brazil = 2130837554;
        public static final int ico_flag_chile = 2130837555;
        public static final int ico_flag_china = 2130837556;
        public static final int ico_flag_croatia = 2130837557;
        public static final int ico_flag_czech = 2130837558;
        public static final int ico_flag_denmark = 2130837559;
        public static final int ico_flag_france = 2130837560;
        public static final int ico_flag_germany = 2130837561;
        public static final int ico_flag_greece = 2130837562;
        public static final int ico_flag_hongkong = 2130837563;
        public static final int ico_flag_japan = 2130837564;
        public static final int ico_flag_mexico = 2130837565;
        public static final int ico_flag_netherland = 2130837566;
        public static final int ico_flag_northkorea = 2130837567;
        public static final int ico_flag_polska = 2130837568;
        public static final int ico_flag_portugal = 2130837569;
        public static final int ico_flag_southkorea = 2130837570;
        public static final int ico_flag_spain = 2130837571;
        public static final int ico_flag_sweden = 2130837572;
        public static final int ico_flag_taiwan = 2130837573;
        public static final int ico_flag_ukraine = 2130837574;
        public static final int ico_flag_unitedkingdom = 2130837575;
        public static final int ico_flag_usa = 2130837576;
        public static final int ico_gray = 2130837577;
        public static final int ico_green = 2130837578;
        public static final int ico_orange = 2130837579;
        public static final int ico_pink = 2130837580;
        public static final int ico_purple = 2130837581;
        public static final int ico_red = 2130837582;
        public static final int ico_yellow = 2130837583;
        public static final int icon_leotm = 2130837584;
        public static final int iconleotm = 2130837585;
        public static final int leotm_launcher = 2130837586;
        public static final int leotmpb_launcher = 2130837587;
        public static final int saque = 2130837588;
        public static final int saque_black = 2130837589;
        public static final int tm_launcher = 2130837590;
    }

    public static final class id {
        public static final int FacebookShareButton = 2131296267;
        public static final int FacebookShareNotButton = 2131296268;
        public static final int color = 2131296262;
        public static final int color_name = 2131296263;
        public static final int id = 2131296261;
        public static final int idjogo = 2131296259;
        public static final int lbponto = 2131296257;
        public static final int lbsaque = 2131296258;
        public static final int linearLayout1 = 2131296256;
        public static final int status = 2131296260;
        public static final int tableLayout1 = 2131296264;
        public static final int tableLayout2 = 2131296266;
        public static final int textView1 = 2131296265;
    }

    public static final class layout {
        public static final int main = 2130903040;
        public static final int main_colorplayer = 2130903041;
        public static final int matchdetails = 2130903042;
        public static final int scoreboard = 2130903043;
        public static final int share_facebook = 2130903044;
        public static final int startservice = 2130903045;
    }

    public static final class main {
        public static final int btControlTable = 2131361803;
        public static final int btEnter = 2131361798;
        public static final int ckTieBreakSet = 2131361799;
        public static final int etKeyAccess = 2131361802;
        public static final int etPlayer1Name = 2131361793;
        public static final int etPlayer2Name = 2131361795;
        public static final int etTableNumber = 2131361801;
        public static final int spBestOfSets = 2131361796;
        public static final int spPlayer1Color = 2131361792;
        public static final int spPlayer2Color = 2131361794;
        public static final int spServiceStart = 2131361797;
        public static final int spTieBreakSetStart = 2131361800;
    }

    public static final class main_menu {
        public static final int mnPreference = 2131558400;
    }

    public static final class matchdetails {
        public static final int btNewGame = 2131427335;
        public static final int btShare = 2131427336;
        public static final int llSideLeft = 2131427328;
        public static final int llSideRight = 2131427331;
        public static final int tvPlayer1Name = 2131427334;
        public static final int tvPlayer2Name = 2131427337;
        public static final int tvPointPlayer1 = 2131427329;
        public static final int tvPointPlayer2 = 2131427333;
        public static final int tvSetPlayer1 = 2131427330;
        public static final int tvSetPlayer2 = 2131427332;
    }

    public static final class menu {
        public static final int main_menu = 2131230720;
    }

    public static final class scoreboard {
        public static final int btBackPointLeft = 2131492874;
        public static final int btBackPointRight = 2131492875;
        public static final int btPointLeft = 2131492872;
        public static final int btPointRight = 2131492877;
        public static final int llSideLeft = 2131492864;
        public static final int llSideRight = 2131492868;
        public static final int tvPlayerNameLeft = 2131492873;
        public static final int tvPlayerNameRight = 2131492876;
        public static final int tvPointLeft = 2131492865;
        public static final int tvPointRight = 2131492871;
        public static final int tvServiceLeft = 2131492867;
        public static final int tvServiceRight = 2131492870;
        public static final int tvSetLeft = 2131492866;
        public static final int tvSetRight = 2131492869;
    }

    public static final class string {
        public static final int hello = 2131099648;
        public static final int sadChangeSideTable = 2131099684;
        public static final int sadFinalGame = 2131099683;
        public static final int sadFinalSet = 2131099682;
        public static final int sadShareFaceBook = 2131099693;
        public static final int sbtControlTable = 2131099679;
        public static final int sbtEnter = 2131099678;
        public static final int sbtNewGame = 2131099690;
        public static final int sbtPointNegative = 2131099688;
        public static final int sbtPointPositive = 2131099687;
        public static final int sbtPointZero = 2131099689;
        public static final int sbtSendControlTable = 2131099692;
        public static final int sbtShare = 2131099691;
        public static final int sckTieBreakSet = 2131099680;
        public static final int smnPlayer = 2131099685;
        public static final int smnPreference = 2131099686;
        public static final int sprBestofSetsDialogTitle = 2131099659;
        public static final int sprBestofSetsSummary = 2131099658;
        public static final int sprBestofSetsTitle = 2131099657;
        public static final int sprGamePreferencesCategory = 2131099653;
        public static final int sprGameSummary = 2131099695;
        public static final int sprGameTitle = 2131099694;
        public static final int sprLayoutPreferencesCategory = 2131099665;
        public static final int sprPlayer1ColorDialogTitle = 2131099668;
        public static final int sprPlayer1ColorSummary = 2131099667;
        public static final int sprPlayer1ColorTitle = 2131099666;
        public static final int sprPlayer2ColorDialogTitle = 2131099671;
        public static final int sprPlayer2ColorSummary = 2131099670;
        public static final int sprPlayer2ColorTitle = 2131099669;
        public static final int sprPointsofSetsDialogTitle = 2131099656;
        public static final int sprPointsofSetsSummary = 2131099655;
        public static final int sprPointsofSetsTitle = 2131099654;
        public static final int sprSummary = 2131099652;
        public static final int sprTieBreakSetDialogTitle = 2131099664;
        public static final int sprTieBreakSetSummary = 2131099663;
        public static final int sprTieBreakSetTitle = 2131099662;
        public static final int sprTieBreakSummary = 2131099661;
        public static final int sprTieBreakTitle = 2131099660;
        public static final int sprTitle = 2131099651;
        public static final int stvAppName = 2131099649;
        public static final int stvBestof = 2131099674;
        public static final int stvKey = 2131099676;
        public static final int stvPlayer1 = 2131099672;
        public static final int stvPlayer2 = 2131099673;
        public static final int stvService = 2131099675;
        public static final int stvSport = 2131099650;
        public static final int stvTable = 2131099677;
        public static final int stvTieBreakServiceStart = 2131099681;
    }

    public static final class style {
        public static final int Button = 2131165184;
    }

    public static final class xml {
        public static final int preference_headers = 2130968576;
        public static final int preferences = 2130968577;
    }
}
