/*
 * Maps the app's layout resources to their binding classes for the AndroidX data-binding runtime.
 * Each of 39 layouts gets a small internal number from 1 to 39 in INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder turns an R.layout id into that number, checks the root view's tag against the one
 * expected string for that layout, and constructs the matching BindingImpl. getLayoutId runs the
 * other way, from that tag string back to the R.layout id, through the InnerLayoutIdLookup table.
 * convertBrIdToString gives the binding-variable name table, and collectDependencies returns two
 * further mappers. The four places that list layouts (the constants, the sparse lookup, the switch
 * and the tag map) must stay in step when a layout is added or removed.
 */
package com.gardelia.aiteacher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.databinding.AcitivityAllHomeworkBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityCheckHomeworkBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityChooseStudentBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityClassAdminBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityConnectPenBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityEnvironmentBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityForgetPasswordBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityHomeworkStatisticsBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityLearningReportBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityLoginBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityLookAnswerBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityLookHomeworkPictureBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityMainBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityMyPenBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityPdfWebBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityRuleSettingBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityScanPenBindingImpl;
import com.gardelia.aiteacher.databinding.ActivitySlideLockBindingImpl;
import com.gardelia.aiteacher.databinding.ActivitySplashBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityUserInfoBindingImpl;
import com.gardelia.aiteacher.databinding.ActivityVideoBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentChooseStudentBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentClassAdminBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentHomeworkBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentHomeworkListBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentHomeworkPageBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentHomeworkStatisticsBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentKnowledgeAnalysisBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentMineBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentReportBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentReportClassBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentReportLearningBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentReportStudentBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentScoreAnalysisBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentSolutionBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentStudentListBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentTopicAnalysisBindingImpl;
import com.gardelia.aiteacher.databinding.FragmentTopicSolutionBindingImpl;
import com.gardelia.aiteacher.databinding.LayoutVideoStandardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled during class initialization; instances carry no fields, so
 * every instance answers identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder relies on 0 meaning "not one of these layouts". Each number is used
   * only as a lookup value and a switch label, so the values need only be distinct and positive.
   */
  private static final int LAYOUT_ACITIVITYALLHOMEWORK = 1;

  private static final int LAYOUT_ACTIVITYCHECKHOMEWORK = 2;

  private static final int LAYOUT_ACTIVITYCHOOSESTUDENT = 3;

  private static final int LAYOUT_ACTIVITYCLASSADMIN = 4;

  private static final int LAYOUT_ACTIVITYCONNECTPEN = 5;

  private static final int LAYOUT_ACTIVITYENVIRONMENT = 6;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYHOMEWORKSTATISTICS = 8;

  private static final int LAYOUT_ACTIVITYLEARNINGREPORT = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYLOOKANSWER = 11;

  private static final int LAYOUT_ACTIVITYLOOKHOMEWORKPICTURE = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMYPEN = 14;

  private static final int LAYOUT_ACTIVITYPDFWEB = 15;

  private static final int LAYOUT_ACTIVITYRULESETTING = 16;

  private static final int LAYOUT_ACTIVITYSCANPEN = 17;

  private static final int LAYOUT_ACTIVITYSLIDELOCK = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_ACTIVITYUSERINFO = 20;

  private static final int LAYOUT_ACTIVITYVIDEO = 21;

  /**
   * Fragment layouts take 22 to 38. The numbering follows the alphabetical order of layout names,
   * continuing on from the activity layouts, which take 1 to 21.
   */
  private static final int LAYOUT_FRAGMENTCHOOSESTUDENT = 22;

  private static final int LAYOUT_FRAGMENTCLASSADMIN = 23;

  private static final int LAYOUT_FRAGMENTHOMEWORK = 24;

  private static final int LAYOUT_FRAGMENTHOMEWORKLIST = 25;

  private static final int LAYOUT_FRAGMENTHOMEWORKPAGE = 26;

  private static final int LAYOUT_FRAGMENTHOMEWORKSTATISTICS = 27;

  private static final int LAYOUT_FRAGMENTKNOWLEDGEANALYSIS = 28;

  private static final int LAYOUT_FRAGMENTMINE = 29;

  private static final int LAYOUT_FRAGMENTREPORT = 30;

  private static final int LAYOUT_FRAGMENTREPORTCLASS = 31;

  private static final int LAYOUT_FRAGMENTREPORTLEARNING = 32;

  private static final int LAYOUT_FRAGMENTREPORTSTUDENT = 33;

  private static final int LAYOUT_FRAGMENTSCOREANALYSIS = 34;

  private static final int LAYOUT_FRAGMENTSOLUTION = 35;

  private static final int LAYOUT_FRAGMENTSTUDENTLIST = 36;

  private static final int LAYOUT_FRAGMENTTOPICANALYSIS = 37;

  private static final int LAYOUT_FRAGMENTTOPICSOLUTION = 38;

  /**
   * 39 is the highest internal number and equals the count of entries in both lookup tables and
   * the count of switch cases. A new layout would take 40 and need an entry in each of those
   * places.
   */
  private static final int LAYOUT_LAYOUTVIDEOSTANDARD = 39;

  /**
   * Maps an R.layout resource id to an internal number. It is sized at 39, one slot per layout, so
   * filling it in the static block needs no growth. A SparseIntArray keeps its int keys sorted and
   * finds them by binary search, without boxing them into Integer objects.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Filled when the class is first initialized, before any getDataBinder call can read it. For
    // example, R.layout.activity_login is stored with 10, so a later lookup of that resource id
    // returns 10 and selects the activity_login case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitivity_all_homework, LAYOUT_ACITIVITYALLHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_homework, LAYOUT_ACTIVITYCHECKHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_student, LAYOUT_ACTIVITYCHOOSESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_admin, LAYOUT_ACTIVITYCLASSADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_pen, LAYOUT_ACTIVITYCONNECTPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_environment, LAYOUT_ACTIVITYENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homework_statistics, LAYOUT_ACTIVITYHOMEWORKSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_report, LAYOUT_ACTIVITYLEARNINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_answer, LAYOUT_ACTIVITYLOOKANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_homework_picture, LAYOUT_ACTIVITYLOOKHOMEWORKPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_pen, LAYOUT_ACTIVITYMYPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_web, LAYOUT_ACTIVITYPDFWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rule_setting, LAYOUT_ACTIVITYRULESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_pen, LAYOUT_ACTIVITYSCANPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slide_lock, LAYOUT_ACTIVITYSLIDELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_student, LAYOUT_FRAGMENTCHOOSESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_admin, LAYOUT_FRAGMENTCLASSADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework, LAYOUT_FRAGMENTHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_list, LAYOUT_FRAGMENTHOMEWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_page, LAYOUT_FRAGMENTHOMEWORKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_statistics, LAYOUT_FRAGMENTHOMEWORKSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_knowledge_analysis, LAYOUT_FRAGMENTKNOWLEDGEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_class, LAYOUT_FRAGMENTREPORTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_learning, LAYOUT_FRAGMENTREPORTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_student, LAYOUT_FRAGMENTREPORTSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score_analysis, LAYOUT_FRAGMENTSCOREANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solution, LAYOUT_FRAGMENTSOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_list, LAYOUT_FRAGMENTSTUDENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_analysis, LAYOUT_FRAGMENTTOPICANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_solution, LAYOUT_FRAGMENTTOPICSOLUTION);
    // Any R.layout id not put here reads back as 0 and makes getDataBinder return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_standard, LAYOUT_LAYOUTVIDEOSTANDARD);
  }

  /**
   * Builds the binding for a single-root layout. It resolves layoutId to its internal number and
   * demands a non-null tag on view. Then, in the matching case, it compares the tag with exactly
   * one expected string before calling that layout's BindingImpl constructor with component and
   * view. An unknown layoutId returns null without touching view. For a known layout, a view with
   * no tag throws RuntimeException, and a different tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 here means layoutId is not one of the 39 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from view itself, so the caller must pass the layout's root view. It is
      // read once and shared by every case check below.
      final Object tag = view.getTag();
      // A missing tag is rejected for every known layout before the switch, so each case only has
      // to handle a wrong tag, not an absent one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 39 has a case, and every case either returns or throws. So the only
      // way to reach the final return null is an unknown layoutId.
      switch(localizedLayoutId) {
        case  LAYOUT_ACITIVITYALLHOMEWORK: {
          // The literal's equals is called with tag as the argument, so a tag of any type can be
          // tested: a non-String tag, or a String belonging to another layout, fails the test. For
          // example, the acitivity_all_homework layout id with tag "layout/activity_main_0"
          // throws, and the message names acitivity_all_homework and the received tag.
          if ("layout/acitivity_all_homework_0".equals(tag)) {
            // A new binding object is created on each call; nothing is cached here.
            return new AcitivityAllHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivity_all_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKHOMEWORK: {
          if ("layout/activity_check_homework_0".equals(tag)) {
            return new ActivityCheckHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESTUDENT: {
          if ("layout/activity_choose_student_0".equals(tag)) {
            return new ActivityChooseStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSADMIN: {
          if ("layout/activity_class_admin_0".equals(tag)) {
            return new ActivityClassAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_class_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTPEN: {
          if ("layout/activity_connect_pen_0".equals(tag)) {
            return new ActivityConnectPenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENVIRONMENT: {
          if ("layout/activity_environment_0".equals(tag)) {
            return new ActivityEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEWORKSTATISTICS: {
          if ("layout/activity_homework_statistics_0".equals(tag)) {
            return new ActivityHomeworkStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homework_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNINGREPORT: {
          if ("layout/activity_learning_report_0".equals(tag)) {
            return new ActivityLearningReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning_report is invalid. Received: " + tag);
        }
        // Worked path: R.layout.activity_login resolves to 10, the tag "layout/activity_login_0"
        // matches, and a new ActivityLoginBindingImpl is returned. Any other tag throws with
        // activity_login in the message.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKANSWER: {
          if ("layout/activity_look_answer_0".equals(tag)) {
            return new ActivityLookAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKHOMEWORKPICTURE: {
          if ("layout/activity_look_homework_picture_0".equals(tag)) {
            return new ActivityLookHomeworkPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_homework_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPEN: {
          if ("layout/activity_my_pen_0".equals(tag)) {
            return new ActivityMyPenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFWEB: {
          if ("layout/activity_pdf_web_0".equals(tag)) {
            return new ActivityPdfWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRULESETTING: {
          if ("layout/activity_rule_setting_0".equals(tag)) {
            return new ActivityRuleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rule_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANPEN: {
          if ("layout/activity_scan_pen_0".equals(tag)) {
            return new ActivityScanPenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_pen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIDELOCK: {
          if ("layout/activity_slide_lock_0".equals(tag)) {
            return new ActivitySlideLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slide_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESTUDENT: {
          if ("layout/fragment_choose_student_0".equals(tag)) {
            return new FragmentChooseStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_student is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSADMIN: {
          if ("layout/fragment_class_admin_0".equals(tag)) {
            return new FragmentClassAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORK: {
          if ("layout/fragment_homework_0".equals(tag)) {
            return new FragmentHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORKLIST: {
          if ("layout/fragment_homework_list_0".equals(tag)) {
            return new FragmentHomeworkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORKPAGE: {
          if ("layout/fragment_homework_page_0".equals(tag)) {
            return new FragmentHomeworkPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORKSTATISTICS: {
          if ("layout/fragment_homework_statistics_0".equals(tag)) {
            return new FragmentHomeworkStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKNOWLEDGEANALYSIS: {
          if ("layout/fragment_knowledge_analysis_0".equals(tag)) {
            return new FragmentKnowledgeAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_knowledge_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTCLASS: {
          if ("layout/fragment_report_class_0".equals(tag)) {
            return new FragmentReportClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTLEARNING: {
          if ("layout/fragment_report_learning_0".equals(tag)) {
            return new FragmentReportLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTSTUDENT: {
          if ("layout/fragment_report_student_0".equals(tag)) {
            return new FragmentReportStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_student is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCOREANALYSIS: {
          if ("layout/fragment_score_analysis_0".equals(tag)) {
            return new FragmentScoreAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_score_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOLUTION: {
          if ("layout/fragment_solution_0".equals(tag)) {
            return new FragmentSolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTLIST: {
          if ("layout/fragment_student_list_0".equals(tag)) {
            return new FragmentStudentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICANALYSIS: {
          if ("layout/fragment_topic_analysis_0".equals(tag)) {
            return new FragmentTopicAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICSOLUTION: {
          if ("layout/fragment_topic_solution_0".equals(tag)) {
            return new FragmentTopicSolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_solution is invalid. Received: " + tag);
        }
        // Every case uses the same tag pattern: the text layout/, then the layout name, then _0. A
        // new case must use its own layout name in the test, the constructor choice and the
        // message alike.
        case  LAYOUT_LAYOUTVIDEOSTANDARD: {
          if ("layout/layout_video_standard_0".equals(tag)) {
            return new LayoutVideoStandardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_standard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId resolved to 0, so null means this mapper has no binding for that
    // layout.
    return null;
  }

  /**
   * Multi-root form. A null or empty views array returns null at once. For a known layout it only
   * checks that views[0] has a tag, throwing RuntimeException when the tag is null. Every path
   * that does not throw returns null, because no case constructs a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resolution as the single-view form; entries of views beyond index 0 are never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 can be read because the null and empty array cases were returned from above.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached alike for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the tag tests in getDataBinder: it takes a root tag string and returns its R.layout
   * id. Null and unknown tags both return 0, the same "no layout" value the sparse lookup uses.
   * For example, "layout/fragment_mine_0" returns R.layout.fragment_mine, while
   * "layout/fragment_mine_1" is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map access means a null tag never causes InnerLayoutIdLookup to be
    // initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the tag map
    // is built only when this method first receives a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before unboxing avoids a NullPointerException for tags that are not keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id. Only id 0 is registered, as "_all".
   * SparseArray.get returns null for any other id, so every nonzero id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to be consulted along with this one. A fresh list and fresh mapper
   * instances are built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The order is fixed: the androidx base adapters mapper comes first, then the com.chad.library
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested static class, it is initialized on the first call
   * to convertBrIdToString rather than together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 is only a hint; a single entry is put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all", the only name this table holds.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. It is initialized on first access, not
   * when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 39 rounds its table up to 64 buckets. With the default 0.75
     * load factor that gives a resize threshold of 48, so the 39 entries below go in without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key is the exact tag string that getDataBinder compares against for the same layout.
      // A tag changed in one place must change in the other, or getLayoutId and getDataBinder will
      // disagree about the same view.
      sKeys.put("layout/acitivity_all_homework_0", R.layout.acitivity_all_homework);
      sKeys.put("layout/activity_check_homework_0", R.layout.activity_check_homework);
      sKeys.put("layout/activity_choose_student_0", R.layout.activity_choose_student);
      sKeys.put("layout/activity_class_admin_0", R.layout.activity_class_admin);
      sKeys.put("layout/activity_connect_pen_0", R.layout.activity_connect_pen);
      sKeys.put("layout/activity_environment_0", R.layout.activity_environment);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_homework_statistics_0", R.layout.activity_homework_statistics);
      sKeys.put("layout/activity_learning_report_0", R.layout.activity_learning_report);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_look_answer_0", R.layout.activity_look_answer);
      sKeys.put("layout/activity_look_homework_picture_0", R.layout.activity_look_homework_picture);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_pen_0", R.layout.activity_my_pen);
      sKeys.put("layout/activity_pdf_web_0", R.layout.activity_pdf_web);
      sKeys.put("layout/activity_rule_setting_0", R.layout.activity_rule_setting);
      sKeys.put("layout/activity_scan_pen_0", R.layout.activity_scan_pen);
      sKeys.put("layout/activity_slide_lock_0", R.layout.activity_slide_lock);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/fragment_choose_student_0", R.layout.fragment_choose_student);
      sKeys.put("layout/fragment_class_admin_0", R.layout.fragment_class_admin);
      sKeys.put("layout/fragment_homework_0", R.layout.fragment_homework);
      sKeys.put("layout/fragment_homework_list_0", R.layout.fragment_homework_list);
      sKeys.put("layout/fragment_homework_page_0", R.layout.fragment_homework_page);
      sKeys.put("layout/fragment_homework_statistics_0", R.layout.fragment_homework_statistics);
      sKeys.put("layout/fragment_knowledge_analysis_0", R.layout.fragment_knowledge_analysis);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_report_class_0", R.layout.fragment_report_class);
      sKeys.put("layout/fragment_report_learning_0", R.layout.fragment_report_learning);
      sKeys.put("layout/fragment_report_student_0", R.layout.fragment_report_student);
      sKeys.put("layout/fragment_score_analysis_0", R.layout.fragment_score_analysis);
      sKeys.put("layout/fragment_solution_0", R.layout.fragment_solution);
      sKeys.put("layout/fragment_student_list_0", R.layout.fragment_student_list);
      sKeys.put("layout/fragment_topic_analysis_0", R.layout.fragment_topic_analysis);
      sKeys.put("layout/fragment_topic_solution_0", R.layout.fragment_topic_solution);
      // This is the last of 39 entries, matching the 39 internal numbers. A duplicate key would
      // replace the earlier entry, leaving that layout's tag unresolvable by getLayoutId.
      sKeys.put("layout/layout_video_standard_0", R.layout.layout_video_standard);
    }
  }
}
