/*
 * Maps named layout entries to int identifiers in the same two ways as the drawable table.
 * Inline-initialized fields are compile-time constants copied into their readers, while the rest
 * are blank finals filled by the static initializer on first class use. Values ascend with
 * declaration order, are all distinct, and span 2131427328 to 2131427485.
 */
package app.resources;

/**
 * Holds only static int fields, and nothing in the class writes them apart from the static
 * initializer.
 */
public final class LayoutIds {

      /**
       * Blank final whose value 2131427328, the smallest here, is set in the static block, so
       * readers fetch it from this class and it cannot be a switch case label.
       */
      public static final int abc_action_bar_title_item;
      /**
       * Constant expression 2131427329 is copied into readers at compile time, so changing it only
       * reaches them after they are recompiled.
       */
      public static final int abc_action_bar_up_container = 2131427329;
      public static final int abc_action_menu_item_layout;
      public static final int abc_action_menu_layout;
      public static final int abc_action_mode_bar = 2131427332;
      public static final int abc_action_mode_close_item_material;
      public static final int abc_activity_chooser_view = 2131427334;
      public static final int abc_activity_chooser_view_list_item = 2131427335;
      public static final int abc_alert_dialog_button_bar_material = 2131427336;
      public static final int abc_alert_dialog_material = 2131427337;
      public static final int abc_alert_dialog_title_material = 2131427338;
      public static final int abc_cascading_menu_item_layout;
      public static final int abc_dialog_title_material;
      public static final int abc_expanded_menu_layout;
      public static final int abc_list_menu_item_checkbox;
      public static final int abc_list_menu_item_icon;
      public static final int abc_list_menu_item_layout;
      public static final int abc_list_menu_item_radio;
      public static final int abc_popup_menu_header_item_layout;
      public static final int abc_popup_menu_item_layout;
      public static final int abc_screen_content_include = 2131427348;
      public static final int abc_screen_simple;
      public static final int abc_screen_simple_overlay_action_mode;
      public static final int abc_screen_toolbar;
      public static final int abc_search_dropdown_item_icons_2line;
      public static final int abc_search_view;
      /**
       * Inline 2131427354 is followed by abc_tooltip at 2131427355, which is assigned in the
       * static block.
       */
      public static final int abc_select_dialog_material = 2131427354;
      public static final int abc_tooltip;
      /**
       * Jumps from 2131427355 to 2131427387, so the 31 values from 2131427356 to 2131427386 belong
       * to no field here.
       */
      public static final int custom_dialog = 2131427387;
      /**
       * The notification values are not contiguous: 2131427457 and 2131427458, then 2131427465 and
       * 2131427466, then 2131427470 and 2131427471.
       */
      public static final int notification_action = 2131427457;
      public static final int notification_action_tombstone = 2131427458;
      public static final int notification_template_custom_big = 2131427465;
      public static final int notification_template_icon_group = 2131427466;
      public static final int notification_template_part_chronometer = 2131427470;
      public static final int notification_template_part_time = 2131427471;
      public static final int select_dialog_item_material = 2131427482;
      public static final int select_dialog_multichoice_material = 2131427483;
      public static final int select_dialog_singlechoice_material = 2131427484;
      /**
       * The last field, 2131427485, is one past the inline 2131427484 above but is assigned in the
       * static block.
       */
      public static final int support_simple_spinner_dropdown_item;

      static {
            // Runs once during class initialization and assigns each blank final exactly once, in
            // declaration order, from 2131427328 up to 2131427485.
            abc_action_bar_title_item = 2131427328;
            abc_action_menu_item_layout = 2131427330;
            abc_action_menu_layout = 2131427331;
            abc_action_mode_close_item_material = 2131427333;
            abc_cascading_menu_item_layout = 2131427339;
            abc_dialog_title_material = 2131427340;
            abc_expanded_menu_layout = 2131427341;
            abc_list_menu_item_checkbox = 2131427342;
            abc_list_menu_item_icon = 2131427343;
            abc_list_menu_item_layout = 2131427344;
            abc_list_menu_item_radio = 2131427345;
            abc_popup_menu_header_item_layout = 2131427346;
            abc_popup_menu_item_layout = 2131427347;
            abc_screen_simple = 2131427349;
            abc_screen_simple_overlay_action_mode = 2131427350;
            abc_screen_toolbar = 2131427351;
            abc_search_dropdown_item_icons_2line = 2131427352;
            abc_search_view = 2131427353;
            abc_tooltip = 2131427355;
            support_simple_spinner_dropdown_item = 2131427485;
      }
}
