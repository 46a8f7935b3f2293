/*
 * Attaches a PersonalInformationActivity to its four display views and sends clicks on the
 * change-name row to onClickView, and unbind clears the fields and that listener. The row is held
 * here only as a click target and has no field on the activity.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

/**
 * 个人信息
 */
public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View relChangeUsernameView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Using the window's decor view lets lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imageThumbnail'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserSex = Utils.findRequiredViewAsType(source, R.id.txt_user_sex, "field 'txtUserSex'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rel_change_username, "method 'onClickView'");
    relChangeUsernameView = view;
    // The debouncing listener drops clicks that arrive before its reset is posted back, so a quick
    // double tap opens one rename screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageThumbnail = null;
    target.txtUserName = null;
    target.txtUserSex = null;
    target.txtPhoneNumber = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    relChangeUsernameView.setOnClickListener(null);
    relChangeUsernameView = null;
  }
}
