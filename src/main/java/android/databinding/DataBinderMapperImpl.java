/*
 * Maps layout resource ids and view tag strings to binding objects for the app's screens, list
 * rows and shared views. getLayoutId turns a root view's tag, such as "layout/activity_login_0",
 * into its R.layout id. getDataBinder takes such an id plus the root view, checks that the view's
 * tag is the matching string, and builds the binding class for that layout. The two methods must
 * agree on every tag string, because the tag one accepts is the one the other tests.
 * convertBrIdToString reads a small static name table by index, and the view-array variant builds
 * nothing.
 */
package android.databinding;

import android.view.View;

import com.cyviro.carwash.R;
import com.cyviro.carwash.databinding.ActivityAddBankCardBinding;
import com.cyviro.carwash.databinding.ActivityBankCardBinding;
import com.cyviro.carwash.databinding.ActivityCertificationBinding;
import com.cyviro.carwash.databinding.ActivityChangePhoneBinding;
import com.cyviro.carwash.databinding.ActivityCodeRodeBinding;
import com.cyviro.carwash.databinding.ActivityCommonOrderBinding;
import com.cyviro.carwash.databinding.ActivityComplaintBinding;
import com.cyviro.carwash.databinding.ActivityEvaluationBinding;
import com.cyviro.carwash.databinding.ActivityFinanceBinding;
import com.cyviro.carwash.databinding.ActivityForgetPasswordBinding;
import com.cyviro.carwash.databinding.ActivityGetMoneyBinding;
import com.cyviro.carwash.databinding.ActivityLoginBinding;
import com.cyviro.carwash.databinding.ActivityMainBinding;
import com.cyviro.carwash.databinding.ActivityMessageBinding;
import com.cyviro.carwash.databinding.ActivityMessageDetailBinding;
import com.cyviro.carwash.databinding.ActivityMoneyRecordBinding;
import com.cyviro.carwash.databinding.ActivityNavigationBinding;
import com.cyviro.carwash.databinding.ActivityOrderManagerBinding;
import com.cyviro.carwash.databinding.ActivityPayPasswordBinding;
import com.cyviro.carwash.databinding.ActivityPhotoBinding;
import com.cyviro.carwash.databinding.ActivityRegisterBinding;
import com.cyviro.carwash.databinding.ActivityResetPasswordBinding;
import com.cyviro.carwash.databinding.ActivityScoreBinding;
import com.cyviro.carwash.databinding.ActivitySettingBinding;
import com.cyviro.carwash.databinding.ActivityShowBinding;
import com.cyviro.carwash.databinding.ActivityWebBinding;
import com.cyviro.carwash.databinding.ActivityWorkBinding;
import com.cyviro.carwash.databinding.BaseTitleBinding;
import com.cyviro.carwash.databinding.FragmentFlsProtocolBinding;
import com.cyviro.carwash.databinding.FragmentGetLicenseBinding;
import com.cyviro.carwash.databinding.FragmentJoinTestBinding;
import com.cyviro.carwash.databinding.FragmentMineBinding;
import com.cyviro.carwash.databinding.FragmentPersonalInfoBinding;
import com.cyviro.carwash.databinding.FragmentRegisterAdBinding;
import com.cyviro.carwash.databinding.FragmentWorkBinding;
import com.cyviro.carwash.databinding.ItemRvWorkFormBinding;
import com.cyviro.carwash.databinding.LayoutAboutBinding;
import com.cyviro.carwash.databinding.ViewBombBoxBinding;

/**
 * A lookup table with no instance fields, so calls need no set-up order and each result depends
 * only on the arguments. Every layout it knows appears once in each of the two switches, and each
 * tag is written as "layout/" plus the layout name plus "_0".
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and stores nothing, because every mapping lives in the switch statements
   * below.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for one inflated root view. layoutId picks the case, the view's tag is
   * checked against the one string accepted for that id, and the binding constructor is called
   * only on a match. For example, R.layout.activity_login with a view tagged
   * "layout/activity_login_0" yields an ActivityLoginBinding. The same id with a view tagged
   * "layout/activity_main_0" throws IllegalArgumentException instead of building the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case follows one pattern and ends in a return or a throw, so no case falls through
    // into the next. The cases are listed by layout name, in a different order from the hash
    // switch in getLayoutId.
    switch(layoutId) {
        case  R.layout.base_title: {
            // Reads the tag from the root view only. The string it must equal is fixed per layout
            // and is the same one getLayoutId maps back to this id.
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag is reported with RuntimeException. A tag with the wrong value gets
                // the separate IllegalArgumentException below.
                throw new RuntimeException("view must have a tag");
            }
            // equals is called on the literal, so a non-String tag, or a String belonging to
            // another layout, simply compares false. The tag is then echoed through its toString
            // in the message. The comparison is exact, so "layout/base_title_1" is rejected.
            if (!"layout/base_title_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for base_title is invalid. Received: " + tag);
            }
            // Reached only when the tag matched. The binding receives the caller's component and
            // view unchanged.
            return new BaseTitleBinding(bindingComponent, view);
        }
        case  R.layout.view_bomb_box: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/view_bomb_box_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_bomb_box is invalid. Received: " + tag);
            }
            return new ViewBombBoxBinding(bindingComponent, view);
        }
        // Adding a layout means adding a case here with its own tag literal and a matching case in
        // getLayoutId. Without the case here, getDataBinder returns null for that layout's id.
        case  R.layout.activity_add_bank_card: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_add_bank_card_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_add_bank_card is invalid. Received: " + tag);
            }
            return new ActivityAddBankCardBinding(bindingComponent, view);
        }
        case  R.layout.activity_bank_card: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_bank_card_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_bank_card is invalid. Received: " + tag);
            }
            return new ActivityBankCardBinding(bindingComponent, view);
        }
        case  R.layout.activity_certification: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_certification_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
            }
            return new ActivityCertificationBinding(bindingComponent, view);
        }
        case  R.layout.activity_change_phone: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_change_phone_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
            }
            return new ActivityChangePhoneBinding(bindingComponent, view);
        }
        case  R.layout.activity_code_rode: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_code_rode_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_code_rode is invalid. Received: " + tag);
            }
            return new ActivityCodeRodeBinding(bindingComponent, view);
        }
        case  R.layout.activity_common_order: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_common_order_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_common_order is invalid. Received: " + tag);
            }
            return new ActivityCommonOrderBinding(bindingComponent, view);
        }
        case  R.layout.activity_complaint: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_complaint_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
            }
            return new ActivityComplaintBinding(bindingComponent, view);
        }
        case  R.layout.activity_evaluation: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_evaluation_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_evaluation is invalid. Received: " + tag);
            }
            return new ActivityEvaluationBinding(bindingComponent, view);
        }
        case  R.layout.activity_finance: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_finance_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_finance is invalid. Received: " + tag);
            }
            return new ActivityFinanceBinding(bindingComponent, view);
        }
        case  R.layout.activity_forget_password: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_forget_password_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
            }
            return new ActivityForgetPasswordBinding(bindingComponent, view);
        }
        case  R.layout.activity_get_money: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_get_money_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_get_money is invalid. Received: " + tag);
            }
            return new ActivityGetMoneyBinding(bindingComponent, view);
        }
        case  R.layout.activity_login: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_login_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            return new ActivityLoginBinding(bindingComponent, view);
        }
        // activity_main goes through the same checks as every other layout. Nothing in this method
        // treats screens, fragments or list rows differently.
        case  R.layout.activity_main: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_main_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            return new ActivityMainBinding(bindingComponent, view);
        }
        case  R.layout.activity_message: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_message_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
            }
            return new ActivityMessageBinding(bindingComponent, view);
        }
        case  R.layout.activity_message_detail: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_message_detail_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
            }
            return new ActivityMessageDetailBinding(bindingComponent, view);
        }
        case  R.layout.activity_money_record: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_money_record_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_money_record is invalid. Received: " + tag);
            }
            return new ActivityMoneyRecordBinding(bindingComponent, view);
        }
        case  R.layout.activity_navigation: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_navigation_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
            }
            return new ActivityNavigationBinding(bindingComponent, view);
        }
        case  R.layout.activity_order_manager: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_order_manager_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_order_manager is invalid. Received: " + tag);
            }
            return new ActivityOrderManagerBinding(bindingComponent, view);
        }
        case  R.layout.activity_pay_password: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_pay_password_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_pay_password is invalid. Received: " + tag);
            }
            return new ActivityPayPasswordBinding(bindingComponent, view);
        }
        case  R.layout.activity_photo: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_photo_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
            }
            return new ActivityPhotoBinding(bindingComponent, view);
        }
        case  R.layout.activity_register: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_register_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        case  R.layout.activity_reset_password: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_reset_password_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            }
            return new ActivityResetPasswordBinding(bindingComponent, view);
        }
        case  R.layout.activity_score: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_score_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_score is invalid. Received: " + tag);
            }
            return new ActivityScoreBinding(bindingComponent, view);
        }
        case  R.layout.activity_setting: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_setting_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            return new ActivitySettingBinding(bindingComponent, view);
        }
        case  R.layout.activity_show: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_show_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_show is invalid. Received: " + tag);
            }
            return new ActivityShowBinding(bindingComponent, view);
        }
        case  R.layout.activity_web: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_web_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            }
            return new ActivityWebBinding(bindingComponent, view);
        }
        case  R.layout.activity_work: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_work_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_work is invalid. Received: " + tag);
            }
            return new ActivityWorkBinding(bindingComponent, view);
        }
        // Fragment layouts use the same "layout/<name>_0" tag form as activity layouts, and are
        // matched by exactly the same steps.
        case  R.layout.fragment_fls_protocol: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_fls_protocol_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_fls_protocol is invalid. Received: " + tag);
            }
            return new FragmentFlsProtocolBinding(bindingComponent, view);
        }
        case  R.layout.fragment_get_license: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_get_license_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_get_license is invalid. Received: " + tag);
            }
            return new FragmentGetLicenseBinding(bindingComponent, view);
        }
        case  R.layout.fragment_join_test: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_join_test_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_join_test is invalid. Received: " + tag);
            }
            return new FragmentJoinTestBinding(bindingComponent, view);
        }
        case  R.layout.fragment_mine: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_mine_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            }
            return new FragmentMineBinding(bindingComponent, view);
        }
        case  R.layout.fragment_personal_info: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_personal_info_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
            }
            return new FragmentPersonalInfoBinding(bindingComponent, view);
        }
        case  R.layout.fragment_register_ad: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_register_ad_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_register_ad is invalid. Received: " + tag);
            }
            return new FragmentRegisterAdBinding(bindingComponent, view);
        }
        case  R.layout.fragment_work: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/fragment_work_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
            }
            return new FragmentWorkBinding(bindingComponent, view);
        }
        // item_rv_work_form is checked on every call, so each row view passed in must carry its
        // own tag. A row with no tag throws RuntimeException like any screen root.
        case  R.layout.item_rv_work_form: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/item_rv_work_form_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for item_rv_work_form is invalid. Received: " + tag);
            }
            return new ItemRvWorkFormBinding(bindingComponent, view);
        }
        // The last listed layout. Any layoutId not matched by a case leaves the switch and reaches
        // the null return.
        case  R.layout.layout_about: {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/layout_about_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for layout_about is invalid. Received: " + tag);
            }
            return new LayoutAboutBinding(bindingComponent, view);
        }
    }
    // Returning null, not throwing, tells the caller this mapper has no binding for the id, for
    // example a layoutId that none of the cases above lists.
    return null;
  }

  /**
   * A reverse lookup from a tag string to its layout id, done in two steps: the string's hashCode
   * selects a case, then an exact equals check confirms the match. For "layout/activity_web_0",
   * the hash selects the case paired with that literal, equals succeeds, and R.layout.activity_web
   * is returned. For "layout/activity_web_1", no case holds that string, so the result is 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before hashCode is called, since calling it on null would
    // throw NullPointerException. 0 is the same not-found value returned at the end.
    if (tag == null) {
      return 0;
    }
    // String.hashCode depends only on the characters, so the same tag always lands in the same
    // case. The int switch avoids comparing the tag against every literal in turn.
    final int code = tag.hashCode();
    // Each case label is the hashCode of the tag literal that case tests, and the labels are
    // ordered by value, not by name. A new layout needs the hash of its exact tag string as its
    // label. A label that does not equal that hash makes the tag unreachable, so it yields 0.
    switch(code) {
        // Some labels are negative because String.hashCode wraps on int overflow. The sign means
        // nothing beyond the hash value itself.
        case -1868997920: {
            // The equals check guards against a different string that happens to share this hash.
            // Such a string fails here and leaves through the break.
            if(tag.equals("layout/fragment_join_test_0")) {
                    return R.layout.fragment_join_test;
            }
            // This is break, not return, so a hash hit with a different string still ends in the
            // shared not-found result.
            break;
        }
        case -1429335395: {
            if(tag.equals("layout/activity_navigation_0")) {
                    return R.layout.activity_navigation;
            }
            break;
        }
        case -1270415443: {
            if(tag.equals("layout/activity_web_0")) {
                    return R.layout.activity_web;
            }
            break;
        }
        case -1012313859: {
            if(tag.equals("layout/activity_reset_password_0")) {
                    return R.layout.activity_reset_password;
            }
            break;
        }
        case -969529665: {
            if(tag.equals("layout/activity_setting_0")) {
                    return R.layout.activity_setting;
            }
            break;
        }
        case -849880437: {
            if(tag.equals("layout/activity_photo_0")) {
                    return R.layout.activity_photo;
            }
            break;
        }
        case -849115900: {
            if(tag.equals("layout/activity_message_detail_0")) {
                    return R.layout.activity_message_detail;
            }
            break;
        }
        case 64510293: {
            if(tag.equals("layout/activity_change_phone_0")) {
                    return R.layout.activity_change_phone;
            }
            break;
        }
        case 81565915: {
            if(tag.equals("layout/activity_common_order_0")) {
                    return R.layout.activity_common_order;
            }
            break;
        }
        case 92450384: {
            if(tag.equals("layout/fragment_mine_0")) {
                    return R.layout.fragment_mine;
            }
            break;
        }
        case 235503329: {
            if(tag.equals("layout/activity_pay_password_0")) {
                    return R.layout.activity_pay_password;
            }
            break;
        }
        case 280875957: {
            if(tag.equals("layout/item_rv_work_form_0")) {
                    return R.layout.item_rv_work_form;
            }
            break;
        }
        case 324134729: {
            if(tag.equals("layout/fragment_work_0")) {
                    return R.layout.fragment_work;
            }
            break;
        }
        case 392830598: {
            if(tag.equals("layout/activity_code_rode_0")) {
                    return R.layout.activity_code_rode;
            }
            break;
        }
        case 455953220: {
            if(tag.equals("layout/view_bomb_box_0")) {
                    return R.layout.view_bomb_box;
            }
            break;
        }
        case 503409663: {
            if(tag.equals("layout/fragment_get_license_0")) {
                    return R.layout.fragment_get_license;
            }
            break;
        }
        case 509925449: {
            if(tag.equals("layout/activity_evaluation_0")) {
                    return R.layout.activity_evaluation;
            }
            break;
        }
        case 588632853: {
            if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
            }
            break;
        }
        case 678902533: {
            if(tag.equals("layout/activity_add_bank_card_0")) {
                    return R.layout.activity_add_bank_card;
            }
            break;
        }
        case 717967286: {
            if(tag.equals("layout/activity_message_0")) {
                    return R.layout.activity_message;
            }
            break;
        }
        case 769649832: {
            if(tag.equals("layout/activity_bank_card_0")) {
                    return R.layout.activity_bank_card;
            }
            break;
        }
        case 838611312: {
            if(tag.equals("layout/layout_about_0")) {
                    return R.layout.layout_about;
            }
            break;
        }
        case 904570747: {
            if(tag.equals("layout/activity_complaint_0")) {
                    return R.layout.activity_complaint;
            }
            break;
        }
        case 1193965543: {
            if(tag.equals("layout/activity_forget_password_0")) {
                    return R.layout.activity_forget_password;
            }
            break;
        }
        case 1229905578: {
            if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
            }
            break;
        }
        case 1260666342: {
            if(tag.equals("layout/activity_show_0")) {
                    return R.layout.activity_show;
            }
            break;
        }
        case 1421077567: {
            if(tag.equals("layout/activity_work_0")) {
                    return R.layout.activity_work;
            }
            break;
        }
        case 1445006675: {
            if(tag.equals("layout/fragment_register_ad_0")) {
                    return R.layout.fragment_register_ad;
            }
            break;
        }
        // The tag of the shared base_title view maps back to the id that getDataBinder's first
        // case checks, so the two lookups round-trip. getDataBinder(c, v,
        // getLayoutId("layout/base_title_0")) builds a BaseTitleBinding when v carries that tag.
        case 1531655833: {
            if(tag.equals("layout/base_title_0")) {
                    return R.layout.base_title;
            }
            break;
        }
        case 1563433409: {
            if(tag.equals("layout/activity_order_manager_0")) {
                    return R.layout.activity_order_manager;
            }
            break;
        }
        case 1576275355: {
            if(tag.equals("layout/fragment_personal_info_0")) {
                    return R.layout.fragment_personal_info;
            }
            break;
        }
        case 1664559803: {
            if(tag.equals("layout/activity_score_0")) {
                    return R.layout.activity_score;
            }
            break;
        }
        case 1728057032: {
            if(tag.equals("layout/activity_get_money_0")) {
                    return R.layout.activity_get_money;
            }
            break;
        }
        case 1854679593: {
            if(tag.equals("layout/activity_money_record_0")) {
                    return R.layout.activity_money_record;
            }
            break;
        }
        case 1870828533: {
            if(tag.equals("layout/fragment_fls_protocol_0")) {
                    return R.layout.fragment_fls_protocol;
            }
            break;
        }
        case 1884832542: {
            if(tag.equals("layout/activity_finance_0")) {
                    return R.layout.activity_finance;
            }
            break;
        }
        case 1936307072: {
            if(tag.equals("layout/activity_certification_0")) {
                    return R.layout.activity_certification;
            }
            break;
        }
        case 1937078700: {
            if(tag.equals("layout/activity_register_0")) {
                    return R.layout.activity_register;
            }
            break;
        }
    }
    // Reached for empty strings, unknown tags, and hash hits whose text differed. Callers must
    // treat 0 as "no layout".
    return 0;
  }

  /**
   * Turns a binding property index into its name by direct array access. The bounds test returns
   * null for ids outside the table instead of letting ArrayIndexOutOfBoundsException escape. With
   * the one entry present, id 0 gives "_all", while 1 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Indices map one-to-one to positions in sKeys, so the table's order defines each name's id.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The multi-view variant ignores all three arguments and returns null for every layoutId. No
   * layout in this mapper is bound from an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * A static nested holder of the index-to-name table read by convertBrIdToString. It is reached
   * without a mapper instance, and its array is built once, when the class is first used.
   */
  private static class InnerBrLookup {
    /**
     * Position is the id: index 0 is "_all". The array's length is the upper bound checked in
     * convertBrIdToString, so appending a name extends the valid range by one.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
