/*
 * Resolves a data binding object for an inflated layout from two static tables that the static
 * initializer fills once at class load: one keyed by layout resource id, one keyed by the tag
 * string on a layout's root view. getDataBinder first checks that the resource id is registered in
 * the id table, then reads the root view's tag and constructs the binding class matching that
 * exact tag, throwing for a missing or unknown tag. getLayoutId runs the other way, turning a tag
 * back into a layout resource id, with 0 for anything unregistered. convertBrIdToString lazily
 * builds and caches a reverse map from BR field values to field names. collectDependencies returns
 * one further mapper listed as a dependency of this one.
 */
package de.gartania.share.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps the app's data binding layouts to their binding classes by the root tag of the inflated layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are positive ints. getDataBinder only tests whether
   * a key maps to something above zero, so the particular value has no other use in this class.
   * SparseIntArray.get returns 0 for an absent key, and that is how an unregistered layout is
   * rejected. The 151 is only a starting capacity: the array grows to hold the four entries added
   * near the end of the static block, giving 155 keys in all.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(151);
  /**
   * Maps the tag string on a layout's root view to that layout's R.layout id, and getLayoutId
   * reads it. Several tags may map to one id: fragment_sso_login_workspace and
   * fragment_workflow_report each have a layout/ tag and a layout-land/ tag pointing at the same
   * resource. Any tag added to getDataBinder's switch needs a matching entry here, or getLayoutId
   * reports 0 for it.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_IDS = new HashMap<>();
  static {
    // Registers every layout this mapper can bind. The values run from 1 to 151 here and then jump
    // to 201, 202, 203 and 211 further down. Because getDataBinder only asks whether the stored
    // value is above zero, a new layout needs any positive value. A layout left out, or stored
    // with 0, makes getDataBinder return null before the view's tag is ever read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_call_list_item, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_call_participants_dialog, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_participants_dialog, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.annotation_button_layout_stop, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assign_call_to_existing_case_dialog, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_peer_option_menu, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_call_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_comment_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_document_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_history_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_item_small, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_participant_item, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.case_product_list_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_circle_loading_view, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_content_view, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_file_view, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_image_view, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_info_view, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_sender_view, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_overview_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_view, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_call_user_item, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_group_chat_participant_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deleted_chat_message_item, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_case, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_direct_chat, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_group_chat, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_item, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_process_step, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr_code_scan_result, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_item, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_textview, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extrapeers_view_small_stop, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_chat_message_item, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_uploading_progress_view, 42);
    // Worked case: R.layout.fragment_about is stored with 43. getDataBinder(component, view,
    // R.layout.fragment_about) sees 43 > 0 and goes on to the tag check. A layout id never put
    // here gets 0 back and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_calls_timeline, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_not_open, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calls_timeline, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_calls, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_comments, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_details, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_documents, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_history, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_overview, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cases, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_participants, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chats, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_case_details, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_case_product, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group_chat_add_participants, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group_chat_edit_details, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_protection, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_easymode_products, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_easymode_waiting_room, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_user_after_call, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_user_waiting_room, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_internal_contacts, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launch_screen, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_licenses, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_linked_products, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_manually, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_process, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_components, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_linked_cases, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_linked_workflows, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_overview, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_participant, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sso_login_email, 80);
    // fragment_sso_login_manually has one id entry here, even though its only tag entry below is
    // the landscape one. The id table has no notion of resource qualifiers, so one key covers
    // every variant of a layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sso_login_manually, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sso_login_password, 82);
    // fragment_sso_login_workspace likewise has one id entry but two tag entries, one per resource
    // directory. The tag, not this id, decides which binding class is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sso_login_workspace, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_use, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_details, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_image_instruction, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_list, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_option_feedback, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_pdf, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_photo_feedback, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_report, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_steps, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_text, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_text_feedback, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workflow_video_instruction, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_list, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_list_item, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_notification_item, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_chat_message_item, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workflow_step, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workflow_steps_overview, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_call_menu_fragment_stop, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_list_menu_fragment, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_item, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_participant, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_dialog, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_option_button, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_option_button_right, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_menu_holder_left, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_menu_holder_right, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.participant_item, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.participant_list_item, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peerview_big_stop, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peerview_small_stop, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_active_calls, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_document_options, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_participant_options, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_team_options, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.process_item, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_linked_case_item, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_item, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_overview_item, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_participant_item, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_team_participant_item, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progressbar_enhancing_frozen_image_stop, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remember_input_tooltip, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_document_dialog, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_item, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.right_call_menu_fragment_stop, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_multiple_from_case_participants_dialog, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_image_view, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_recycler_view, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_textview, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_video_view, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subcomponent_item, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subcomponent_overview_item, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_expandable_list_item, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_list_item, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_members_dialog, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_chat_message_item, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_chat_message_item, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edit_platform_field, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workflow_list_item, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workflow_option_feedback, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workflow_products_fragment, 147);
    // navigation_drawer_header through file_picker_dialog close the numbered run, yet their tag
    // entries are the first four puts into TAG_LAYOUT_IDS below. The two tables therefore list
    // layouts in different orders and must be kept in step by name, not by position.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer_header, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groupchat_list_item, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_safety_warning_dialog, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_picker_dialog, 151);
    // Tag keys take the form layout/<name>_0, or layout-land/<name>_0 for the landscape variant.
    // They must be spelled exactly as the switch cases in getDataBinder, since both are compared
    // as whole strings. The order of these puts has no effect: a HashMap lookup depends only on
    // the key, and a repeated key would overwrite the earlier value.
    TAG_LAYOUT_IDS.put("layout/file_picker_dialog_0", R.layout.file_picker_dialog);
    TAG_LAYOUT_IDS.put("layout/call_safety_warning_dialog_0", R.layout.call_safety_warning_dialog);
    TAG_LAYOUT_IDS.put("layout/groupchat_list_item_0", R.layout.groupchat_list_item);
    TAG_LAYOUT_IDS.put("layout/navigation_drawer_header_0", R.layout.navigation_drawer_header);
    // Every value put into this map is also a key of INTERNAL_LAYOUT_ID_LOOKUP with a positive
    // value. That keeps getLayoutId and getDataBinder consistent: an id obtained from a tag here
    // passes getDataBinder's gate. A tag entry whose layout is missing from the id table would
    // make getDataBinder return null for that id.
    TAG_LAYOUT_IDS.put("layout/active_call_list_item_0", R.layout.active_call_list_item);
    TAG_LAYOUT_IDS.put("layout/activity_call_0", R.layout.activity_call);
    TAG_LAYOUT_IDS.put("layout/case_document_item_0", R.layout.case_document_item);
    TAG_LAYOUT_IDS.put("layout/case_history_item_0", R.layout.case_history_item);
    TAG_LAYOUT_IDS.put("layout/case_item_0", R.layout.case_item);
    TAG_LAYOUT_IDS.put("layout/case_item_small_0", R.layout.case_item_small);
    TAG_LAYOUT_IDS.put("layout/case_participant_item_0", R.layout.case_participant_item);
    TAG_LAYOUT_IDS.put("layout/case_product_list_item_0", R.layout.case_product_list_item);
    TAG_LAYOUT_IDS.put("layout/chat_message_circle_loading_view_0", R.layout.chat_message_circle_loading_view);
    TAG_LAYOUT_IDS.put("layout/chat_message_content_view_0", R.layout.chat_message_content_view);
    TAG_LAYOUT_IDS.put("layout/chat_message_info_view_0", R.layout.chat_message_info_view);
    TAG_LAYOUT_IDS.put("layout/chat_message_sender_view_0", R.layout.chat_message_sender_view);
    TAG_LAYOUT_IDS.put("layout/component_item_0", R.layout.component_item);
    TAG_LAYOUT_IDS.put("layout/component_overview_item_0", R.layout.component_overview_item);
    TAG_LAYOUT_IDS.put("layout/contact_list_view_0", R.layout.contact_list_view);
    TAG_LAYOUT_IDS.put("layout/create_call_user_item_0", R.layout.create_call_user_item);
    TAG_LAYOUT_IDS.put("layout/dialog_contact_0", R.layout.dialog_contact);
    TAG_LAYOUT_IDS.put("layout/dialog_create_case_0", R.layout.dialog_create_case);
    TAG_LAYOUT_IDS.put("layout/dialog_create_direct_chat_0", R.layout.dialog_create_direct_chat);
    TAG_LAYOUT_IDS.put("layout/dialog_list_item_0", R.layout.dialog_list_item);
    TAG_LAYOUT_IDS.put("layout/dialog_new_process_step_0", R.layout.dialog_new_process_step);
    TAG_LAYOUT_IDS.put("layout/dialog_qr_code_scan_result_0", R.layout.dialog_qr_code_scan_result);
    TAG_LAYOUT_IDS.put("layout/file_uploading_progress_view_0", R.layout.file_uploading_progress_view);
    TAG_LAYOUT_IDS.put("layout/fragment_about_0", R.layout.fragment_about);
    TAG_LAYOUT_IDS.put("layout/fragment_active_calls_timeline_0", R.layout.fragment_active_calls_timeline);
    TAG_LAYOUT_IDS.put("layout/fragment_call_not_open_0", R.layout.fragment_call_not_open);
    TAG_LAYOUT_IDS.put("layout/fragment_guest_user_waiting_room_0", R.layout.fragment_guest_user_waiting_room);
    TAG_LAYOUT_IDS.put("layout/fragment_internal_contacts_0", R.layout.fragment_internal_contacts);
    // Only a landscape tag is entered for fragment_sso_login_manually. getLayoutId returns its id
    // for layout-land/fragment_sso_login_manually_0 and 0 for the layout/ form, and
    // getDataBinder's switch likewise has a single case for it.
    TAG_LAYOUT_IDS.put("layout-land/fragment_sso_login_manually_0", R.layout.fragment_sso_login_manually);
    // Two tags, one resource id: getLayoutId("layout/fragment_sso_login_workspace_0") and
    // getLayoutId("layout-land/fragment_sso_login_workspace_0") both return
    // R.layout.fragment_sso_login_workspace. getDataBinder still builds a different class for each
    // of the two tags.
    TAG_LAYOUT_IDS.put("layout/fragment_sso_login_workspace_0", R.layout.fragment_sso_login_workspace);
    TAG_LAYOUT_IDS.put("layout-land/fragment_sso_login_workspace_0", R.layout.fragment_sso_login_workspace);
    // fragment_workflow_report is paired the same way: two tags lead to one id, and the binding
    // class is chosen by the tag's directory prefix.
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_report_0", R.layout.fragment_workflow_report);
    TAG_LAYOUT_IDS.put("layout-land/fragment_workflow_report_0", R.layout.fragment_workflow_report);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_steps_0", R.layout.fragment_workflow_steps);
    TAG_LAYOUT_IDS.put("layout/left_call_menu_fragment_stop_0", R.layout.left_call_menu_fragment_stop);
    TAG_LAYOUT_IDS.put("layout/left_list_menu_fragment_0", R.layout.left_list_menu_fragment);
    TAG_LAYOUT_IDS.put("layout/license_item_0", R.layout.license_item);
    TAG_LAYOUT_IDS.put("layout/list_item_chat_participant_0", R.layout.list_item_chat_participant);
    TAG_LAYOUT_IDS.put("layout/menu_option_button_0", R.layout.menu_option_button);
    TAG_LAYOUT_IDS.put("layout/menu_option_button_right_0", R.layout.menu_option_button_right);
    TAG_LAYOUT_IDS.put("layout/participant_item_0", R.layout.participant_item);
    TAG_LAYOUT_IDS.put("layout/participant_list_item_0", R.layout.participant_list_item);
    TAG_LAYOUT_IDS.put("layout/product_linked_case_item_0", R.layout.product_linked_case_item);
    TAG_LAYOUT_IDS.put("layout/product_list_item_0", R.layout.product_list_item);
    TAG_LAYOUT_IDS.put("layout/product_overview_item_0", R.layout.product_overview_item);
    TAG_LAYOUT_IDS.put("layout/product_participant_item_0", R.layout.product_participant_item);
    TAG_LAYOUT_IDS.put("layout/product_team_participant_item_0", R.layout.product_team_participant_item);
    TAG_LAYOUT_IDS.put("layout/progressbar_enhancing_frozen_image_stop_0", R.layout.progressbar_enhancing_frozen_image_stop);
    TAG_LAYOUT_IDS.put("layout/remember_input_tooltip_0", R.layout.remember_input_tooltip);
    TAG_LAYOUT_IDS.put("layout/rename_document_dialog_0", R.layout.rename_document_dialog);
    TAG_LAYOUT_IDS.put("layout/report_item_0", R.layout.report_item);
    TAG_LAYOUT_IDS.put("layout/right_call_menu_fragment_stop_0", R.layout.right_call_menu_fragment_stop);
    TAG_LAYOUT_IDS.put("layout/user_item_0", R.layout.user_item);
    TAG_LAYOUT_IDS.put("layout/view_edit_platform_field_0", R.layout.view_edit_platform_field);
    TAG_LAYOUT_IDS.put("layout/document_item_0", R.layout.document_item);
    TAG_LAYOUT_IDS.put("layout/team_expandable_list_item_0", R.layout.team_expandable_list_item);
    TAG_LAYOUT_IDS.put("layout/peerview_big_stop_0", R.layout.peerview_big_stop);
    TAG_LAYOUT_IDS.put("layout/peerview_small_stop_0", R.layout.peerview_small_stop);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_list_0", R.layout.fragment_workflow_list);
    TAG_LAYOUT_IDS.put("layout/fragment_cases_0", R.layout.fragment_cases);
    TAG_LAYOUT_IDS.put("layout/popup_document_options_0", R.layout.popup_document_options);
    TAG_LAYOUT_IDS.put("layout/video_chat_message_item_0", R.layout.video_chat_message_item);
    TAG_LAYOUT_IDS.put("layout/text_chat_message_item_0", R.layout.text_chat_message_item);
    TAG_LAYOUT_IDS.put("layout/popup_team_options_0", R.layout.popup_team_options);
    TAG_LAYOUT_IDS.put("layout/popup_participant_options_0", R.layout.popup_participant_options);
    TAG_LAYOUT_IDS.put("layout/image_chat_message_item_0", R.layout.image_chat_message_item);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_option_feedback_0", R.layout.fragment_workflow_option_feedback);
    TAG_LAYOUT_IDS.put("layout/file_chat_message_item_0", R.layout.file_chat_message_item);
    TAG_LAYOUT_IDS.put("layout/deleted_chat_message_item_0", R.layout.deleted_chat_message_item);
    TAG_LAYOUT_IDS.put("layout/workflow_products_fragment_0", R.layout.workflow_products_fragment);
    TAG_LAYOUT_IDS.put("layout/workflow_option_feedback_0", R.layout.workflow_option_feedback);
    TAG_LAYOUT_IDS.put("layout/workflow_list_item_0", R.layout.workflow_list_item);
    TAG_LAYOUT_IDS.put("layout/team_members_dialog_0", R.layout.team_members_dialog);
    TAG_LAYOUT_IDS.put("layout/team_list_item_0", R.layout.team_list_item);
    TAG_LAYOUT_IDS.put("layout/subcomponent_overview_item_0", R.layout.subcomponent_overview_item);
    TAG_LAYOUT_IDS.put("layout/subcomponent_item_0", R.layout.subcomponent_item);
    TAG_LAYOUT_IDS.put("layout/share_video_view_0", R.layout.share_video_view);
    TAG_LAYOUT_IDS.put("layout/share_textview_0", R.layout.share_textview);
    TAG_LAYOUT_IDS.put("layout/share_image_view_0", R.layout.share_image_view);
    TAG_LAYOUT_IDS.put("layout/select_multiple_from_case_participants_dialog_0", R.layout.select_multiple_from_case_participants_dialog);
    TAG_LAYOUT_IDS.put("layout/product_item_0", R.layout.product_item);
    TAG_LAYOUT_IDS.put("layout/process_item_0", R.layout.process_item);
    TAG_LAYOUT_IDS.put("layout/popup_active_calls_0", R.layout.popup_active_calls);
    TAG_LAYOUT_IDS.put("layout/mobile_menu_holder_right_0", R.layout.mobile_menu_holder_right);
    TAG_LAYOUT_IDS.put("layout/mobile_menu_holder_left_0", R.layout.mobile_menu_holder_left);
    TAG_LAYOUT_IDS.put("layout/item_workflow_steps_overview_0", R.layout.item_workflow_steps_overview);
    TAG_LAYOUT_IDS.put("layout/item_workflow_step_0", R.layout.item_workflow_step);
    TAG_LAYOUT_IDS.put("layout/guest_notification_item_0", R.layout.guest_notification_item);
    TAG_LAYOUT_IDS.put("layout/guest_list_item_0", R.layout.guest_list_item);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_video_instruction_0", R.layout.fragment_workflow_video_instruction);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_text_feedback_0", R.layout.fragment_workflow_text_feedback);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_text_0", R.layout.fragment_workflow_text);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_photo_feedback_0", R.layout.fragment_workflow_photo_feedback);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_pdf_0", R.layout.fragment_workflow_pdf);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_image_instruction_0", R.layout.fragment_workflow_image_instruction);
    TAG_LAYOUT_IDS.put("layout/fragment_workflow_details_0", R.layout.fragment_workflow_details);
    TAG_LAYOUT_IDS.put("layout/fragment_terms_of_use_0", R.layout.fragment_terms_of_use);
    TAG_LAYOUT_IDS.put("layout/fragment_sso_login_password_0", R.layout.fragment_sso_login_password);
    TAG_LAYOUT_IDS.put("layout/fragment_sso_login_email_0", R.layout.fragment_sso_login_email);
    TAG_LAYOUT_IDS.put("layout/fragment_products_0", R.layout.fragment_products);
    TAG_LAYOUT_IDS.put("layout/fragment_product_participant_0", R.layout.fragment_product_participant);
    TAG_LAYOUT_IDS.put("layout/fragment_product_overview_0", R.layout.fragment_product_overview);
    TAG_LAYOUT_IDS.put("layout/fragment_product_linked_workflows_0", R.layout.fragment_product_linked_workflows);
    TAG_LAYOUT_IDS.put("layout/fragment_product_linked_cases_0", R.layout.fragment_product_linked_cases);
    TAG_LAYOUT_IDS.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
    TAG_LAYOUT_IDS.put("layout/fragment_product_components_0", R.layout.fragment_product_components);
    TAG_LAYOUT_IDS.put("layout/fragment_process_0", R.layout.fragment_process);
    TAG_LAYOUT_IDS.put("layout/fragment_media_0", R.layout.fragment_media);
    TAG_LAYOUT_IDS.put("layout/fragment_login_manually_0", R.layout.fragment_login_manually);
    TAG_LAYOUT_IDS.put("layout/fragment_linked_products_0", R.layout.fragment_linked_products);
    TAG_LAYOUT_IDS.put("layout/fragment_licenses_0", R.layout.fragment_licenses);
    TAG_LAYOUT_IDS.put("layout/fragment_launch_screen_0", R.layout.fragment_launch_screen);
    TAG_LAYOUT_IDS.put("layout/fragment_guest_user_after_call_0", R.layout.fragment_guest_user_after_call);
    TAG_LAYOUT_IDS.put("layout/fragment_easymode_waiting_room_0", R.layout.fragment_easymode_waiting_room);
    TAG_LAYOUT_IDS.put("layout/fragment_easymode_products_0", R.layout.fragment_easymode_products);
    TAG_LAYOUT_IDS.put("layout/fragment_data_protection_0", R.layout.fragment_data_protection);
    TAG_LAYOUT_IDS.put("layout/fragment_create_group_chat_edit_details_0", R.layout.fragment_create_group_chat_edit_details);
    TAG_LAYOUT_IDS.put("layout/fragment_create_group_chat_add_participants_0", R.layout.fragment_create_group_chat_add_participants);
    TAG_LAYOUT_IDS.put("layout/fragment_create_case_product_0", R.layout.fragment_create_case_product);
    TAG_LAYOUT_IDS.put("layout/fragment_create_case_details_0", R.layout.fragment_create_case_details);
    TAG_LAYOUT_IDS.put("layout/fragment_chats_0", R.layout.fragment_chats);
    // The four layouts registered from here on get lookup values 211, 203, 202 and 201 instead of
    // continuing the 1..151 run. Each id put sits next to its tag put, so both tables gain the
    // layout together. Only positivity of these values is tested anywhere in this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal_notice, 211);
    TAG_LAYOUT_IDS.put("layout/fragment_legal_notice_0", R.layout.fragment_legal_notice);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_easymode_contacts, 203);
    TAG_LAYOUT_IDS.put("layout/fragment_easymode_contacts_0", R.layout.fragment_easymode_contacts);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_external_contacts, 202);
    TAG_LAYOUT_IDS.put("layout/fragment_external_contacts_0", R.layout.fragment_external_contacts);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, 201);
    TAG_LAYOUT_IDS.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
    // The remaining tag entries cover layouts registered in the numbered run above. They can come
    // after the later id puts because both tables are complete once the static block ends, before
    // any method here runs.
    TAG_LAYOUT_IDS.put("layout/fragment_chat_participants_0", R.layout.fragment_chat_participants);
    TAG_LAYOUT_IDS.put("layout/fragment_chat_0", R.layout.fragment_chat);
    TAG_LAYOUT_IDS.put("layout/fragment_case_overview_0", R.layout.fragment_case_overview);
    TAG_LAYOUT_IDS.put("layout/fragment_case_history_0", R.layout.fragment_case_history);
    TAG_LAYOUT_IDS.put("layout/fragment_case_documents_0", R.layout.fragment_case_documents);
    TAG_LAYOUT_IDS.put("layout/fragment_case_details_0", R.layout.fragment_case_details);
    TAG_LAYOUT_IDS.put("layout/fragment_case_comments_0", R.layout.fragment_case_comments);
    TAG_LAYOUT_IDS.put("layout/fragment_case_calls_0", R.layout.fragment_case_calls);
    TAG_LAYOUT_IDS.put("layout/fragment_calls_timeline_0", R.layout.fragment_calls_timeline);
    TAG_LAYOUT_IDS.put("layout/exit_textview_0", R.layout.exit_textview);
    TAG_LAYOUT_IDS.put("layout/dialog_list_0", R.layout.dialog_list);
    TAG_LAYOUT_IDS.put("layout/dialog_create_group_chat_0", R.layout.dialog_create_group_chat);
    TAG_LAYOUT_IDS.put("layout/create_group_chat_participant_item_0", R.layout.create_group_chat_participant_item);
    TAG_LAYOUT_IDS.put("layout/chat_message_image_view_0", R.layout.chat_message_image_view);
    TAG_LAYOUT_IDS.put("layout/case_comment_item_0", R.layout.case_comment_item);
    TAG_LAYOUT_IDS.put("layout/call_item_0", R.layout.call_item);
    TAG_LAYOUT_IDS.put("layout/assign_call_to_existing_case_dialog_0", R.layout.assign_call_to_existing_case_dialog);
    TAG_LAYOUT_IDS.put("layout/annotation_button_layout_stop_0", R.layout.annotation_button_layout_stop);
    TAG_LAYOUT_IDS.put("layout/add_participants_dialog_0", R.layout.add_participants_dialog);
    TAG_LAYOUT_IDS.put("layout/add_call_participants_dialog_0", R.layout.add_call_participants_dialog);
    TAG_LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
    TAG_LAYOUT_IDS.put("layout/share_recycler_view_0", R.layout.share_recycler_view);
    TAG_LAYOUT_IDS.put("layout/logout_dialog_0", R.layout.logout_dialog);
    TAG_LAYOUT_IDS.put("layout/guest_list_0", R.layout.guest_list);
    TAG_LAYOUT_IDS.put("layout/extrapeers_view_small_stop_0", R.layout.extrapeers_view_small_stop);
    TAG_LAYOUT_IDS.put("layout/chat_message_file_view_0", R.layout.chat_message_file_view);
    TAG_LAYOUT_IDS.put("layout/case_call_item_0", R.layout.case_call_item);
    // The static initializer ends after this put. Class initialization runs it once and finishes
    // it before any method of this class executes, so getDataBinder and getLayoutId never see a
    // half-filled table.
    TAG_LAYOUT_IDS.put("layout/bottom_dialog_peer_option_menu_0", R.layout.bottom_dialog_peer_option_menu);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id chosen by the caller
   * decides whether this mapper handles the layout at all, and the root view's tag decides which
   * binding class is constructed. Returns null for a layout not registered here. Throws when the
   * layout is registered but the root's tag is absent or unrecognized.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: layoutId = R.layout.case_item yields 14, so the check passes. An id never put
    // into the table yields SparseIntArray's default 0 and returns null here without touching the
    // view; so would an id stored with 0 or a negative value.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      // On this path the view is not inspected, so a view of an unregistered layout may have any
      // tag, or none, without error.
      return null;
    }
    // The tag is read only after the id check. It must be a String: the cast in the switch below
    // throws ClassCastException for any other object type.
    final Object tag = view.getTag();
    // A registered layout whose root has no tag cannot be matched to any binding class, so this
    // throws instead of choosing one. RuntimeException is unchecked, so it propagates out of
    // getDataBinder and no binding is returned.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A switch on a String compares with equals, so each case must match the tag character for
    // character, including the layout/ or layout-land/ prefix and the _0 suffix. Every case
    // returns, so there is no fall-through and case order has no effect. The tag alone picks the
    // class; layoutId only served as the gate above.
    switch ((String) tag) {
      // Each case constructs its binding from the same two arguments, the component and the root
      // view, and returns it at once. Adding a layout means adding a case here, a tag entry and an
      // id entry above, with the same tag text in both tag places.
      case "layout/active_call_list_item_0":
        return new de.gartania.share.mobile.databinding.ActiveCallListItemBindingImpl(component, view);
      case "layout/activity_call_0":
        return new de.gartania.share.mobile.databinding.ActivityCallBindingImpl(component, view);
      case "layout/case_document_item_0":
        return new de.gartania.share.mobile.databinding.CaseDocumentItemBindingImpl(component, view);
      case "layout/case_history_item_0":
        return new de.gartania.share.mobile.databinding.CaseHistoryItemBindingImpl(component, view);
      // Traced end to end: getLayoutId("layout/case_item_0") returns R.layout.case_item, and that
      // id finds 14 in the id table. A root tagged "layout/case_item_0" then lands here and
      // receives a new CaseItemBindingImpl.
      case "layout/case_item_0":
        return new de.gartania.share.mobile.databinding.CaseItemBindingImpl(component, view);
      case "layout/case_item_small_0":
        return new de.gartania.share.mobile.databinding.CaseItemSmallBindingImpl(component, view);
      case "layout/case_participant_item_0":
        return new de.gartania.share.mobile.databinding.CaseParticipantItemBindingImpl(component, view);
      case "layout/case_product_list_item_0":
        return new de.gartania.share.mobile.databinding.CaseProductListItemBindingImpl(component, view);
      case "layout/chat_message_circle_loading_view_0":
        return new de.gartania.share.mobile.databinding.ChatMessageCircleLoadingViewBindingImpl(component, view);
      case "layout/chat_message_content_view_0":
        return new de.gartania.share.mobile.databinding.ChatMessageContentViewBindingImpl(component, view);
      case "layout/chat_message_info_view_0":
        return new de.gartania.share.mobile.databinding.ChatMessageInfoViewBindingImpl(component, view);
      case "layout/chat_message_sender_view_0":
        return new de.gartania.share.mobile.databinding.ChatMessageSenderViewBindingImpl(component, view);
      case "layout/component_item_0":
        return new de.gartania.share.mobile.databinding.ComponentItemBindingImpl(component, view);
      case "layout/component_overview_item_0":
        return new de.gartania.share.mobile.databinding.ComponentOverviewItemBindingImpl(component, view);
      case "layout/contact_list_view_0":
        return new de.gartania.share.mobile.databinding.ContactListViewBindingImpl(component, view);
      case "layout/create_call_user_item_0":
        return new de.gartania.share.mobile.databinding.CreateCallUserItemBindingImpl(component, view);
      case "layout/dialog_contact_0":
        return new de.gartania.share.mobile.databinding.DialogContactBindingImpl(component, view);
      case "layout/dialog_create_case_0":
        return new de.gartania.share.mobile.databinding.DialogCreateCaseBindingImpl(component, view);
      case "layout/dialog_create_direct_chat_0":
        return new de.gartania.share.mobile.databinding.DialogCreateDirectChatBindingImpl(component, view);
      case "layout/dialog_list_item_0":
        return new de.gartania.share.mobile.databinding.DialogListItemBindingImpl(component, view);
      case "layout/dialog_new_process_step_0":
        return new de.gartania.share.mobile.databinding.DialogNewProcessStepBindingImpl(component, view);
      case "layout/dialog_qr_code_scan_result_0":
        return new de.gartania.share.mobile.databinding.DialogQrCodeScanResultBindingImpl(component, view);
      case "layout/file_uploading_progress_view_0":
        return new de.gartania.share.mobile.databinding.FileUploadingProgressViewBindingImpl(component, view);
      case "layout/fragment_about_0":
        return new de.gartania.share.mobile.databinding.FragmentAboutBindingImpl(component, view);
      case "layout/fragment_active_calls_timeline_0":
        return new de.gartania.share.mobile.databinding.FragmentActiveCallsTimelineBindingImpl(component, view);
      case "layout/fragment_call_not_open_0":
        return new de.gartania.share.mobile.databinding.FragmentCallNotOpenBindingImpl(component, view);
      case "layout/fragment_guest_user_waiting_room_0":
        return new de.gartania.share.mobile.databinding.FragmentGuestUserWaitingRoomBindingImpl(component, view);
      case "layout/fragment_internal_contacts_0":
        return new de.gartania.share.mobile.databinding.FragmentInternalContactsBindingImpl(component, view);
      // Only the landscape tag has a case for fragment_sso_login_manually. A root tagged with the
      // layout/ form of this name matches no case and reaches the default branch, which throws.
      case "layout-land/fragment_sso_login_manually_0":
        return new de.gartania.share.mobile.databinding.FragmentSsoLoginManuallyBindingLandImpl(component, view);
      // The two fragment_sso_login_workspace cases share a layout id but build different classes.
      // The class named with LandImpl is returned only for the layout-land/ tag, so the variant
      // actually inflated decides the binding type.
      case "layout/fragment_sso_login_workspace_0":
        return new de.gartania.share.mobile.databinding.FragmentSsoLoginWorkspaceBindingImpl(component, view);
      case "layout-land/fragment_sso_login_workspace_0":
        return new de.gartania.share.mobile.databinding.FragmentSsoLoginWorkspaceBindingLandImpl(component, view);
      // fragment_workflow_report is split the same way: which of these two cases runs depends only
      // on the directory prefix in the root's tag.
      case "layout/fragment_workflow_report_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowReportBindingImpl(component, view);
      case "layout-land/fragment_workflow_report_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowReportBindingLandImpl(component, view);
      case "layout/fragment_workflow_steps_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowStepsBindingImpl(component, view);
      case "layout/left_call_menu_fragment_stop_0":
        return new de.gartania.share.mobile.databinding.LeftCallMenuFragmentStopBindingImpl(component, view);
      case "layout/left_list_menu_fragment_0":
        return new de.gartania.share.mobile.databinding.LeftListMenuFragmentBindingImpl(component, view);
      case "layout/license_item_0":
        return new de.gartania.share.mobile.databinding.LicenseItemBindingImpl(component, view);
      case "layout/list_item_chat_participant_0":
        return new de.gartania.share.mobile.databinding.ListItemChatParticipantBindingImpl(component, view);
      case "layout/menu_option_button_0":
        return new de.gartania.share.mobile.databinding.MenuOptionButtonBindingImpl(component, view);
      case "layout/menu_option_button_right_0":
        return new de.gartania.share.mobile.databinding.MenuOptionButtonRightBindingImpl(component, view);
      case "layout/participant_item_0":
        return new de.gartania.share.mobile.databinding.ParticipantItemBindingImpl(component, view);
      case "layout/participant_list_item_0":
        return new de.gartania.share.mobile.databinding.ParticipantListItemBindingImpl(component, view);
      case "layout/product_linked_case_item_0":
        return new de.gartania.share.mobile.databinding.ProductLinkedCaseItemBindingImpl(component, view);
      case "layout/product_list_item_0":
        return new de.gartania.share.mobile.databinding.ProductListItemBindingImpl(component, view);
      case "layout/product_overview_item_0":
        return new de.gartania.share.mobile.databinding.ProductOverviewItemBindingImpl(component, view);
      case "layout/product_participant_item_0":
        return new de.gartania.share.mobile.databinding.ProductParticipantItemBindingImpl(component, view);
      case "layout/product_team_participant_item_0":
        return new de.gartania.share.mobile.databinding.ProductTeamParticipantItemBindingImpl(component, view);
      case "layout/progressbar_enhancing_frozen_image_stop_0":
        return new de.gartania.share.mobile.databinding.ProgressbarEnhancingFrozenImageStopBindingImpl(component, view);
      case "layout/remember_input_tooltip_0":
        return new de.gartania.share.mobile.databinding.RememberInputTooltipBindingImpl(component, view);
      case "layout/rename_document_dialog_0":
        return new de.gartania.share.mobile.databinding.RenameDocumentDialogBindingImpl(component, view);
      case "layout/report_item_0":
        return new de.gartania.share.mobile.databinding.ReportItemBindingImpl(component, view);
      case "layout/right_call_menu_fragment_stop_0":
        return new de.gartania.share.mobile.databinding.RightCallMenuFragmentStopBindingImpl(component, view);
      // From this case onward the constructed class names carry no Impl suffix. The switch is
      // unaffected, because each class only has to accept (component, view) and be a
      // ViewDataBinding for the return to compile.
      case "layout/user_item_0":
        return new de.gartania.share.mobile.databinding.UserItemBinding(component, view);
      case "layout/view_edit_platform_field_0":
        return new de.gartania.share.mobile.databinding.ViewEditPlatformFieldBinding(component, view);
      case "layout/document_item_0":
        return new de.gartania.share.mobile.databinding.DocumentItemBinding(component, view);
      case "layout/team_expandable_list_item_0":
        return new de.gartania.share.mobile.databinding.TeamExpandableListItemBinding(component, view);
      case "layout/peerview_big_stop_0":
        return new de.gartania.share.mobile.databinding.PeerviewBigStopBinding(component, view);
      case "layout/peerview_small_stop_0":
        return new de.gartania.share.mobile.databinding.PeerviewSmallStopBinding(component, view);
      case "layout/fragment_workflow_list_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowListBinding(component, view);
      case "layout/fragment_cases_0":
        return new de.gartania.share.mobile.databinding.FragmentCasesBinding(component, view);
      case "layout/popup_document_options_0":
        return new de.gartania.share.mobile.databinding.PopupDocumentOptionsBinding(component, view);
      case "layout/video_chat_message_item_0":
        return new de.gartania.share.mobile.databinding.VideoChatMessageItemBinding(component, view);
      case "layout/text_chat_message_item_0":
        return new de.gartania.share.mobile.databinding.TextChatMessageItemBinding(component, view);
      case "layout/popup_team_options_0":
        return new de.gartania.share.mobile.databinding.PopupTeamOptionsBinding(component, view);
      case "layout/popup_participant_options_0":
        return new de.gartania.share.mobile.databinding.PopupParticipantOptionsBinding(component, view);
      case "layout/image_chat_message_item_0":
        return new de.gartania.share.mobile.databinding.ImageChatMessageItemBinding(component, view);
      case "layout/fragment_workflow_option_feedback_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowOptionFeedbackBinding(component, view);
      case "layout/file_chat_message_item_0":
        return new de.gartania.share.mobile.databinding.FileChatMessageItemBinding(component, view);
      case "layout/deleted_chat_message_item_0":
        return new de.gartania.share.mobile.databinding.DeletedChatMessageItemBinding(component, view);
      case "layout/workflow_products_fragment_0":
        return new de.gartania.share.mobile.databinding.WorkflowProductsFragmentBinding(component, view);
      // workflow_option_feedback and fragment_workflow_option_feedback are distinct tags with
      // distinct cases. A shared substring plays no part in matching, since only whole-string
      // equality selects a case.
      case "layout/workflow_option_feedback_0":
        return new de.gartania.share.mobile.databinding.WorkflowOptionFeedbackBinding(component, view);
      case "layout/workflow_list_item_0":
        return new de.gartania.share.mobile.databinding.WorkflowListItemBinding(component, view);
      case "layout/team_members_dialog_0":
        return new de.gartania.share.mobile.databinding.TeamMembersDialogBinding(component, view);
      case "layout/team_list_item_0":
        return new de.gartania.share.mobile.databinding.TeamListItemBinding(component, view);
      case "layout/subcomponent_overview_item_0":
        return new de.gartania.share.mobile.databinding.SubcomponentOverviewItemBinding(component, view);
      case "layout/subcomponent_item_0":
        return new de.gartania.share.mobile.databinding.SubcomponentItemBinding(component, view);
      case "layout/share_video_view_0":
        return new de.gartania.share.mobile.databinding.ShareVideoViewBinding(component, view);
      case "layout/share_textview_0":
        return new de.gartania.share.mobile.databinding.ShareTextviewBinding(component, view);
      case "layout/share_image_view_0":
        return new de.gartania.share.mobile.databinding.ShareImageViewBinding(component, view);
      case "layout/select_multiple_from_case_participants_dialog_0":
        return new de.gartania.share.mobile.databinding.SelectMultipleFromCaseParticipantsDialogBinding(component, view);
      case "layout/product_item_0":
        return new de.gartania.share.mobile.databinding.ProductItemBinding(component, view);
      case "layout/process_item_0":
        return new de.gartania.share.mobile.databinding.ProcessItemBinding(component, view);
      case "layout/popup_active_calls_0":
        return new de.gartania.share.mobile.databinding.PopupActiveCallsBinding(component, view);
      case "layout/mobile_menu_holder_right_0":
        return new de.gartania.share.mobile.databinding.MobileMenuHolderRightBinding(component, view);
      case "layout/mobile_menu_holder_left_0":
        return new de.gartania.share.mobile.databinding.MobileMenuHolderLeftBinding(component, view);
      case "layout/item_workflow_steps_overview_0":
        return new de.gartania.share.mobile.databinding.ItemWorkflowStepsOverviewBinding(component, view);
      case "layout/item_workflow_step_0":
        return new de.gartania.share.mobile.databinding.ItemWorkflowStepBinding(component, view);
      case "layout/guest_notification_item_0":
        return new de.gartania.share.mobile.databinding.GuestNotificationItemBinding(component, view);
      case "layout/guest_list_item_0":
        return new de.gartania.share.mobile.databinding.GuestListItemBinding(component, view);
      case "layout/fragment_workflow_video_instruction_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowVideoInstructionBinding(component, view);
      case "layout/fragment_workflow_text_feedback_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowTextFeedbackBinding(component, view);
      case "layout/fragment_workflow_text_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowTextBinding(component, view);
      case "layout/fragment_workflow_photo_feedback_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowPhotoFeedbackBinding(component, view);
      case "layout/fragment_workflow_pdf_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowPdfBinding(component, view);
      case "layout/fragment_workflow_image_instruction_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowImageInstructionBinding(component, view);
      case "layout/fragment_workflow_details_0":
        return new de.gartania.share.mobile.databinding.FragmentWorkflowDetailsBinding(component, view);
      case "layout/fragment_terms_of_use_0":
        return new de.gartania.share.mobile.databinding.FragmentTermsOfUseBinding(component, view);
      case "layout/fragment_sso_login_password_0":
        return new de.gartania.share.mobile.databinding.FragmentSsoLoginPasswordBinding(component, view);
      case "layout/fragment_sso_login_email_0":
        return new de.gartania.share.mobile.databinding.FragmentSsoLoginEmailBinding(component, view);
      case "layout/fragment_products_0":
        return new de.gartania.share.mobile.databinding.FragmentProductsBinding(component, view);
      case "layout/fragment_product_participant_0":
        return new de.gartania.share.mobile.databinding.FragmentProductParticipantBinding(component, view);
      case "layout/fragment_product_overview_0":
        return new de.gartania.share.mobile.databinding.FragmentProductOverviewBinding(component, view);
      case "layout/fragment_product_linked_workflows_0":
        return new de.gartania.share.mobile.databinding.FragmentProductLinkedWorkflowsBinding(component, view);
      case "layout/fragment_product_linked_cases_0":
        return new de.gartania.share.mobile.databinding.FragmentProductLinkedCasesBinding(component, view);
      case "layout/fragment_product_details_0":
        return new de.gartania.share.mobile.databinding.FragmentProductDetailsBinding(component, view);
      case "layout/fragment_product_components_0":
        return new de.gartania.share.mobile.databinding.FragmentProductComponentsBinding(component, view);
      case "layout/fragment_process_0":
        return new de.gartania.share.mobile.databinding.FragmentProcessBinding(component, view);
      case "layout/fragment_media_0":
        return new de.gartania.share.mobile.databinding.FragmentMediaBinding(component, view);
      case "layout/fragment_login_manually_0":
        return new de.gartania.share.mobile.databinding.FragmentLoginManuallyBinding(component, view);
      case "layout/fragment_linked_products_0":
        return new de.gartania.share.mobile.databinding.FragmentLinkedProductsBinding(component, view);
      case "layout/fragment_licenses_0":
        return new de.gartania.share.mobile.databinding.FragmentLicensesBinding(component, view);
      case "layout/fragment_launch_screen_0":
        return new de.gartania.share.mobile.databinding.FragmentLaunchScreenBinding(component, view);
      case "layout/fragment_guest_user_after_call_0":
        return new de.gartania.share.mobile.databinding.FragmentGuestUserAfterCallBinding(component, view);
      case "layout/fragment_easymode_waiting_room_0":
        return new de.gartania.share.mobile.databinding.FragmentEasymodeWaitingRoomBinding(component, view);
      case "layout/fragment_easymode_products_0":
        return new de.gartania.share.mobile.databinding.FragmentEasymodeProductsBinding(component, view);
      case "layout/fragment_data_protection_0":
        return new de.gartania.share.mobile.databinding.FragmentDataProtectionBinding(component, view);
      case "layout/fragment_create_group_chat_edit_details_0":
        return new de.gartania.share.mobile.databinding.FragmentCreateGroupChatEditDetailsBinding(component, view);
      case "layout/fragment_create_group_chat_add_participants_0":
        return new de.gartania.share.mobile.databinding.FragmentCreateGroupChatAddParticipantsBinding(component, view);
      case "layout/fragment_create_case_product_0":
        return new de.gartania.share.mobile.databinding.FragmentCreateCaseProductBinding(component, view);
      case "layout/fragment_create_case_details_0":
        return new de.gartania.share.mobile.databinding.FragmentCreateCaseDetailsBinding(component, view);
      case "layout/fragment_chats_0":
        return new de.gartania.share.mobile.databinding.FragmentChatsBinding(component, view);
      // These four cases belong to the layouts registered with lookup values 211, 203, 202 and
      // 201. Those values pass the > 0 gate exactly like the numbered ones, so these layouts reach
      // the switch the same way.
      case "layout/fragment_legal_notice_0":
        return new de.gartania.share.mobile.databinding.FragmentLegalNoticeBinding(component, view);
      case "layout/fragment_easymode_contacts_0":
        return new de.gartania.share.mobile.databinding.FragmentEasymodeContactsBinding(component, view);
      case "layout/fragment_external_contacts_0":
        return new de.gartania.share.mobile.databinding.FragmentExternalContactsBinding(component, view);
      case "layout/fragment_contacts_0":
        return new de.gartania.share.mobile.databinding.FragmentContactsBinding(component, view);
      case "layout/fragment_chat_participants_0":
        return new de.gartania.share.mobile.databinding.FragmentChatParticipantsBinding(component, view);
      case "layout/fragment_chat_0":
        return new de.gartania.share.mobile.databinding.FragmentChatBinding(component, view);
      case "layout/fragment_case_overview_0":
        return new de.gartania.share.mobile.databinding.FragmentCaseOverviewBinding(component, view);
      case "layout/fragment_case_history_0":
        return new de.gartania.share.mobile.databinding.FragmentCaseHistoryBinding(component, view);
      case "layout/fragment_case_documents_0":
        return new de.gartania.share.mobile.databinding.FragmentCaseDocumentsBinding(component, view);
      case "layout/fragment_case_details_0":
        return new de.gartania.share.mobile.databinding.FragmentCaseDetailsBinding(component, view);
      case "layout/fragment_case_comments_0":
        return new de.gartania.share.mobile.databinding.FragmentCaseCommentsBinding(component, view);
      case "layout/fragment_case_calls_0":
        return new de.gartania.share.mobile.databinding.FragmentCaseCallsBinding(component, view);
      case "layout/fragment_calls_timeline_0":
        return new de.gartania.share.mobile.databinding.FragmentCallsTimelineBinding(component, view);
      case "layout/exit_textview_0":
        return new de.gartania.share.mobile.databinding.ExitTextviewBinding(component, view);
      case "layout/dialog_list_0":
        return new de.gartania.share.mobile.databinding.DialogListBinding(component, view);
      case "layout/dialog_create_group_chat_0":
        return new de.gartania.share.mobile.databinding.DialogCreateGroupChatBinding(component, view);
      case "layout/create_group_chat_participant_item_0":
        return new de.gartania.share.mobile.databinding.CreateGroupChatParticipantItemBinding(component, view);
      case "layout/chat_message_image_view_0":
        return new de.gartania.share.mobile.databinding.ChatMessageImageViewBinding(component, view);
      case "layout/case_comment_item_0":
        return new de.gartania.share.mobile.databinding.CaseCommentItemBinding(component, view);
      case "layout/call_item_0":
        return new de.gartania.share.mobile.databinding.CallItemBinding(component, view);
      case "layout/assign_call_to_existing_case_dialog_0":
        return new de.gartania.share.mobile.databinding.AssignCallToExistingCaseDialogBinding(component, view);
      case "layout/annotation_button_layout_stop_0":
        return new de.gartania.share.mobile.databinding.AnnotationButtonLayoutStopBinding(component, view);
      case "layout/add_participants_dialog_0":
        return new de.gartania.share.mobile.databinding.AddParticipantsDialogBinding(component, view);
      case "layout/add_call_participants_dialog_0":
        return new de.gartania.share.mobile.databinding.AddCallParticipantsDialogBinding(component, view);
      case "layout/activity_main_0":
        return new de.gartania.share.mobile.databinding.ActivityMainBinding(component, view);
      case "layout/share_recycler_view_0":
        return new de.gartania.share.mobile.databinding.ShareRecyclerViewBinding(component, view);
      // These four layouts come first in the tag table but near the end of this switch. Their
      // position has no effect on lookup in either structure.
      case "layout/navigation_drawer_header_0":
        return new de.gartania.share.mobile.databinding.NavigationDrawerHeaderBinding(component, view);
      case "layout/groupchat_list_item_0":
        return new de.gartania.share.mobile.databinding.GroupchatListItemBinding(component, view);
      case "layout/call_safety_warning_dialog_0":
        return new de.gartania.share.mobile.databinding.CallSafetyWarningDialogBinding(component, view);
      case "layout/file_picker_dialog_0":
        return new de.gartania.share.mobile.databinding.FilePickerDialogBinding(component, view);
      // The last cases here each have a matching tag entry and a positive id entry above, so all
      // three places agree for them. Removing a layout means deleting it from all three places.
      case "layout/logout_dialog_0":
        return new de.gartania.share.mobile.databinding.LogoutDialogBinding(component, view);
      case "layout/guest_list_0":
        return new de.gartania.share.mobile.databinding.GuestListBinding(component, view);
      case "layout/extrapeers_view_small_stop_0":
        return new de.gartania.share.mobile.databinding.ExtrapeersViewSmallStopBinding(component, view);
      case "layout/chat_message_file_view_0":
        return new de.gartania.share.mobile.databinding.ChatMessageFileViewBinding(component, view);
      case "layout/case_call_item_0":
        return new de.gartania.share.mobile.databinding.CaseCallItemBinding(component, view);
      case "layout/bottom_dialog_peer_option_menu_0":
        return new de.gartania.share.mobile.databinding.BottomDialogPeerOptionMenuBinding(component, view);
      // Reached when the id is registered but the tag matches no case, for instance a layout/ tag
      // for a layout that has only a layout-land/ case. The message turns layoutId into its
      // resource entry name through the view's Resources and prints the received tag as it is.
      default:
        throw new IllegalArgumentException("The tag for layout " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
  }

  /**
   * Overload for layouts inflated with several root views. It returns null for every layoutId, so
   * none of the layouts registered here is bound through this path, and a caller passing an array
   * always gets no binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag table: converts a root view's tag back into its layout resource id. Returns
   * 0 when the tag is null or unregistered, so callers must treat 0 as the "no layout" result;
   * Android resource ids are never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without consulting the map at all.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing key comes back as null. The conditional turns
    // that into 0 instead of unboxing null, which would throw NullPointerException. Example:
    // "layout/fragment_chat_0" gives R.layout.fragment_chat, while "layout/fragment_chat_1" gives
    // 0.
    Integer id = TAG_LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  /**
   * Cache from BR field values to field names, built on the first convertBrIdToString call and
   * kept in a static field after that. It is not synchronized: concurrent first calls can each
   * build a table, and since both contain the same pairs the later assignment replaces an equal
   * one.
   */
  private static SparseArray<String> brNames;

  /**
   * Turns a BR id into the name of the BR field that holds that value. Returns null for an id with
   * no field, since SparseArray.get defaults to null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The table is built into a local and assigned to brNames in one step at the end. If an
    // exception escapes midway, brNames stays null and the next call starts the build again.
    if (brNames == null) {
      SparseArray<String> names = new SparseArray<>();
      // getFields returns the public fields of BR, including inherited ones. Each field is read
      // with getInt(null), which works only for static fields, so BR has to hold public static int
      // constants. If two fields share a value, the name kept is the one visited last, and
      // getFields returns fields in no particular order.
      for (Field field : BR.class.getFields()) {
        try {
          // SparseArray.put replaces any earlier name stored under the same int, so the table ends
          // up with exactly one name per distinct value.
          names.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          // IllegalAccessException is checked. Wrapping it in the unchecked IllegalStateException
          // aborts the whole build, leaving brNames null as described above.
          throw new IllegalStateException(e);
        }
      }
      // From here on, later calls skip the reflection and only do the lookup below.
      brNames = names;
    }
    // Example: if one BR field holds 5, convertBrIdToString(5) returns that field's name. An id
    // that matches no field returns null.
    return brNames.get(localId);
  }

  /**
   * Lists further mappers as dependencies of this one. Each call returns a fresh one-element list
   * holding a new instance of the base adapters library's DataBinderMapperImpl. The capacity of 1
   * matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the only dependency, so layouts and ids known only to other modules are not listed
    // here. Adding one means adding its mapper to this list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
