package ua.a5.kidpuzzles;

public final class R {
    public static final class anim {
        public static final int from=0x7f040000;
        public static final int to=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060003;
        public static final int deep_yellow=0x7f060002;
        public static final int list_item_colors=0x7f060005;
        public static final int orange=0x7f060001;
        public static final int red=0x7f060004;
        public static final int tomato=0x7f060000;
    }
    public static final class drawable {
        public static final int bg_ornament_bottom=0x7f020000;
        public static final int bg_ornament_bottom_small=0x7f020001;
        public static final int bg_ornament_line_bottom=0x7f020002;
        public static final int bg_ornament_line_top=0x7f020003;
        public static final int bg_ornament_top=0x7f020004;
        public static final int btn_arrow_left_disabled=0x7f020005;
        public static final int btn_arrow_left_normal=0x7f020006;
        public static final int btn_arrow_left_pressed=0x7f020007;
        public static final int btn_arrow_right_disabled=0x7f020008;
        public static final int btn_arrow_right_normal=0x7f020009;
        public static final int btn_arrow_right_pressed=0x7f02000a;
        public static final int button_all=0x7f02000b;
        public static final int button_all_pressed=0x7f02000c;
        public static final int button_category=0x7f02000d;
        public static final int button_category_pressed=0x7f02000e;
        public static final int button_cock_a_doodle_doo=0x7f02000f;
        public static final int button_favourite=0x7f020010;
        public static final int button_favourite_pressed=0x7f020011;
        public static final int check_box_checked=0x7f020012;
        public static final int check_box_checked_small_mdpi=0x7f020013;
        public static final int check_box_unchecked=0x7f020014;
        public static final int check_box_unchecked_small_mdpi=0x7f020015;
        public static final int delete=0x7f020016;
        public static final int edit_default=0x7f020017;
        public static final int edit_default_small_mdpi=0x7f020018;
        public static final int edit_disable=0x7f020019;
        public static final int edit_disable_small_mdpi=0x7f02001a;
        public static final int edit_pressed=0x7f02001b;
        public static final int edit_pressed_small_mdpi=0x7f02001c;
        public static final int ic_edit=0x7f02001d;
        public static final int ic_remove=0x7f02001e;
        public static final int icon=0x7f02001f;
        public static final int pager_frame=0x7f020020;
        public static final int phenix=0x7f020021;
        public static final int separator=0x7f020022;
        public static final int state_arrow_left=0x7f020023;
        public static final int state_arrow_right=0x7f020024;
        public static final int state_bt_all=0x7f020025;
        public static final int state_bt_category=0x7f020026;
        public static final int state_bt_favourite=0x7f020027;
        public static final int state_checkbox_favourite=0x7f020028;
        public static final int state_checkbox_favourite_small_mdpi=0x7f020029;
        public static final int state_tb_edit=0x7f02002a;
        public static final int state_tb_edit_small_mdpi=0x7f02002b;
    }
    public static final class dimen {
        public static final int space_large=0x7f070001;
        public static final int space_normal=0x7f070000;
        public static final int space_xlarge=0x7f070002;
    }
    public static final class id {
        public static final int adView=0x7f0a0004;
        public static final int btnCategories=0x7f0a0010;
        public static final int btnEdit=0x7f0a000c;
        public static final int btnFavourite=0x7f0a0012;
        public static final int btnNext=0x7f0a001d;
        public static final int btnPrevious=0x7f0a001c;
        public static final int btnRandomly=0x7f0a0011;
        public static final int btnRemovePuzzle=0x7f0a000b;
        public static final int btnShowAnswer=0x7f0a001a;
        public static final int cbFavourite=0x7f0a0003;
        public static final int cock=0x7f0a0013;
        public static final int laFavouritesEmpty=0x7f0a0001;
        public static final int laItem=0x7f0a0008;
        public static final int laLinear=0x7f0a0015;
        public static final int lvCategories=0x7f0a0006;
        public static final int lvFavourites=0x7f0a000e;
        public static final int page_content=0x7f0a0000;
        public static final int tvA5UA=0x7f0a0017;
        public static final int tvAnswer=0x7f0a001b;
        public static final int tvCategories=0x7f0a0005;
        public static final int tvCategoryName=0x7f0a0007;
        public static final int tvFavouritesEmptyLabel=0x7f0a0002;
        public static final int tvFavouritesHeader=0x7f0a000d;
        public static final int tvFullTitle=0x7f0a000f;
        public static final int tvPuzz=0x7f0a0016;
        public static final int tvPuzzScroll=0x7f0a0014;
        public static final int tvPuzzleAnswer=0x7f0a000a;
        public static final int tvPuzzleBody=0x7f0a0009;
        public static final int tvPuzzleNumber=0x7f0a0018;
        public static final int view_pager=0x7f0a0019;
    }
    public static final class layout {
        public static final int ac_ads_template=0x7f030000;
        public static final int ac_categories=0x7f030001;
        public static final int ac_category_list_row=0x7f030002;
        public static final int ac_favourite_list_row=0x7f030003;
        public static final int ac_favourites=0x7f030004;
        public static final int ac_main_menu=0x7f030005;
        public static final int ac_puzzle_template_layout=0x7f030006;
        public static final int ac_splash=0x7f030007;
        public static final int ac_view_puzzle=0x7f030008;
    }
    public static final class raw {
        public static final int categories_init_categories=0x7f050000;
        public static final int puzzles_init_animals=0x7f050001;
        public static final int puzzles_init_cloths_jewel=0x7f050002;
        public static final int puzzles_init_food=0x7f050003;
        public static final int puzzles_init_geography=0x7f050004;
        public static final int puzzles_init_human=0x7f050005;
        public static final int puzzles_init_life=0x7f050006;
        public static final int puzzles_init_nature=0x7f050007;
        public static final int puzzles_init_plants=0x7f050008;
        public static final int puzzles_init_puzzles=0x7f050009;
        public static final int puzzles_init_transport=0x7f05000a;
    }
    public static final class string {
        public static final int a5ua=0x7f080007;
        public static final int all=0x7f080004;
        public static final int answer=0x7f080006;
        public static final int app_name=0x7f080000;
        public static final int by_categories=0x7f080002;
        public static final int categories=0x7f080005;
        public static final int category_is_empty=0x7f080010;
        public static final int choose_category=0x7f080008;
        public static final int data_loaded=0x7f08000e;
        public static final int done=0x7f08000d;
        public static final int edit=0x7f08000c;
        public static final int example_puzzle_text=0x7f080012;
        public static final int favourite=0x7f080003;
        public static final int favourites=0x7f08000b;
        public static final int favourites_empty=0x7f080011;
        public static final int full_title=0x7f080001;
        public static final int loading=0x7f08000f;
        public static final int number_from_count=0x7f08000a;
        public static final int pell_mell=0x7f080009;
    }
    public static final class style {
        public static final int button_bg=0x7f090012;
        public static final int button_remove_large=0x7f090014;
        public static final int button_remove_normal=0x7f090013;
        public static final int category_header_large=0x7f090004;
        public static final int category_header_normal=0x7f090005;
        public static final int category_header_xlarge=0x7f090003;
        public static final int category_list_row_large=0x7f09000a;
        public static final int category_list_row_normal=0x7f09000b;
        public static final int category_list_row_xlarge=0x7f090009;
        public static final int category_pager_large=0x7f090007;
        public static final int category_pager_normal=0x7f090008;
        public static final int category_pager_xlarge=0x7f090006;
        public static final int header=0x7f090000;
        public static final int header_large=0x7f090001;
        public static final int header_xlarge=0x7f090002;
        public static final int puzzle_answer_large=0x7f090010;
        public static final int puzzle_answer_normal=0x7f090011;
        public static final int puzzle_answer_xlarge=0x7f09000f;
        public static final int puzzle_body_large=0x7f09000d;
        public static final int puzzle_body_normal=0x7f09000e;
        public static final int puzzle_body_xlarge=0x7f09000c;
    }
}
