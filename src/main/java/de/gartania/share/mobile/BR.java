/*
 * Maps each data-binding variable or property name used in layouts to an int id, starting at 0 and
 * rising by one in name order. Binding classes compare these ids with == in setVariable to route a
 * value to the right setter. They pass the same id to notifyPropertyChanged after a setter runs,
 * and change handlers test incoming field ids against _all. Because routing goes by value, each
 * constant must stay distinct; two names sharing an id would send a value to the wrong setter.
 */
package de.gartania.share.mobile;

/**
 * Every field is a compile-time constant, so any class that reads these ids has the numbers
 * inlined and must be recompiled whenever an id changes.
 */
public class BR {
  /**
   * Id 0 is the wildcard: change handlers such as
   * ActivityCallBindingImpl.onChangeMobileLeftMenuHolder treat field id _all as a change of the
   * whole observed value and mark it dirty, and they ignore every other id.
   */
  public static final int _all = 0;

  /**
   * authViewModel, authViewmodel and auth_view_model are three separate names with ids 1, 2 and 3;
   * a layout using one spelling is matched only by a setVariable branch that checks that same
   * constant.
   */
  public static final int authViewModel = 1;

  public static final int authViewmodel = 2;

  public static final int auth_view_model = 3;

  /**
   * ActiveCallListItemBindingImpl.setVariable checks this id to route a CallEntity to setCall, and
   * setCall sends it back through notifyPropertyChanged.
   */
  public static final int call = 4;

  public static final int callActivityViewModel = 5;

  public static final int callFragmentViewModel = 6;

  /**
   * ActivityCallBindingImpl routes a CallModel with this id; that model's pipModeEnabled flow
   * decides whether both side menus are shown.
   */
  public static final int callLogic = 7;

  public static final int callModel = 8;

  public static final int callName = 9;

  public static final int callParticipant = 10;

  public static final int callStart = 11;

  /**
   * ActivityCallBindingImpl maps this id to a CallActivityViewModel and forwards that value to its
   * right menu holder.
   */
  public static final int callViewModel = 12;

  /**
   * Carries the ActiveCallsManagerViewModel that formats the date text in an active-call list row.
   */
  public static final int callsManagerViewModel = 13;

  public static final int callsTimelineViewModel = 14;

  public static final int caseDocument = 15;

  public static final int caseEntity = 16;

  public static final int caseViewModel = 17;

  public static final int cases = 18;

  public static final int casesHistory = 19;

  public static final int casesViewModel = 20;

  public static final int casesViewmodel = 21;

  public static final int chat = 22;

  public static final int chatsViewModel = 23;

  public static final int color = 24;

  public static final int comment = 25;

  public static final int component = 26;

  public static final int contactViewModel = 27;

  public static final int contact_list_config = 28;

  public static final int contact_view_model = 29;

  public static final int contactsViewModel = 30;

  public static final int createCaseViewModel = 31;

  public static final int description = 32;

  public static final int dialogViewModel = 33;

  public static final int disableDescription = 34;

  public static final int document = 35;

  public static final int dropDownOpen = 36;

  public static final int editMode = 37;

  public static final int emptyList = 38;

  public static final int enableDontShowAgainButton = 39;

  public static final int enableFrozenMark = 40;

  public static final int enableFrozenMessage = 41;

  public static final int enabledItem = 42;

  public static final int expert = 43;

  public static final int fileName = 44;

  public static final int fileViewModel = 45;

  public static final int filter_my_self = 46;

  public static final int flashlightOn = 47;

  public static final int guest = 48;

  public static final int guestViewModel = 49;

  public static final int hasExecution = 50;

  public static final int hasItems = 51;

  public static final int hours_till_call = 52;

  public static final int icon = 53;

  public static final int icon_color = 54;

  public static final int idp = 55;

  public static final int inputPlatformErrorText = 56;

  public static final int isChecked = 57;

  public static final int isEditable = 58;

  public static final int isPlatformValid = 59;

  public static final int license = 60;

  public static final int licensesViewModel = 61;

  public static final int lifecycleCoroutineScope = 62;

  /**
   * lifecycle_owner and lifecyleOwner (id 64) are different ids, so code must use the exact
   * spelling that the layout declares.
   */
  public static final int lifecycle_owner = 63;

  public static final int lifecyleOwner = 64;

  public static final int listEmpty = 65;

  public static final int listViewModel = 66;

  public static final int list_view_model = 67;

  public static final int maxParticipantsReached = 68;

  public static final int menuIcon = 69;

  public static final int menuText = 70;

  public static final int menuViewModel = 71;

  public static final int menuViewModelLeft = 72;

  public static final int menuViewModelRight = 73;

  public static final int message = 74;

  public static final int messageEntity = 75;

  public static final int min_till_call = 76;

  public static final int missingSteps = 77;

  public static final int name = 78;

  public static final int noInternet = 79;

  public static final int noItemText = 80;

  public static final int notification_view_model = 81;

  public static final int numberMissingSteps = 82;

  public static final int onClick = 83;

  public static final int parentPath = 84;

  public static final int participant = 85;

  public static final int participantViewModel = 86;

  public static final int passwordError = 87;

  public static final int permissions = 88;

  public static final int permissionsViewModel = 89;

  public static final int photofeedbackViewmodel = 90;

  public static final int picasso = 91;

  public static final int platform = 92;

  public static final int process = 93;

  public static final int product = 94;

  public static final int productEntity = 95;

  public static final int productViewModel = 96;

  public static final int productsViewModel = 97;

  public static final int report = 98;

  public static final int resetPasswordViewModel = 99;

  public static final int revisionId = 100;

  public static final int selected = 101;

  public static final int self = 102;

  public static final int sessionManager = 103;

  public static final int settingsViewModel = 104;

  public static final int shareImageViewModel = 105;

  public static final int sharePDFViewModel = 106;

  public static final int shareScannerViewModel = 107;

  public static final int shareVideoViewModel = 108;

  public static final int showBackButton = 109;

  public static final int showButtons = 110;

  public static final int showDetails = 111;

  public static final int showStepDescription = 112;

  public static final int showStepInfo = 113;

  public static final int singelChoice = 114;

  public static final int ssoViewModel = 115;

  public static final int step = 116;

  public static final int stepEntity = 117;

  public static final int stepFinished = 118;

  public static final int stepMandatory = 119;

  public static final int stepNumber = 120;

  public static final int subcomponent = 121;

  public static final int team = 122;

  public static final int text = 123;

  public static final int textFeedback = 124;

  public static final int timelineViewModel = 125;

  public static final int title = 126;

  public static final int title_color = 127;

  public static final int topStatusBarViewModel = 128;

  public static final int user = 129;

  public static final int userEntity = 130;

  public static final int viewmodel = 131;

  /**
   * viewmodelLeft and viewmodelRight (132 and 133) select the left and right menu view models in
   * ActivityCallBindingImpl.setVariable.
   */
  public static final int viewmodelLeft = 132;

  public static final int viewmodelRight = 133;

  public static final int waitingRoomViewModel = 134;

  public static final int workflow = 135;

  public static final int workflowEntity = 136;

  public static final int workflowId = 137;

  /**
   * Holds the highest id, 138; the ids run from 0 without gaps, so the class defines 139
   * constants.
   */
  public static final int workflowViewModel = 138;
}
