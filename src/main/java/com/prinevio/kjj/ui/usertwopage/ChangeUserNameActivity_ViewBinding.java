/*
 * Finds the nickname EditText in the activity's layout and assigns it to editUsername, using the
 * decor view as the root when none is given. unbind clears that field and throws on a second call.
 * No click listeners are bound, because the activity sets its action through the title bar.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class ChangeUserNameActivity_ViewBinding implements Unbinder {
  private ChangeUserNameActivity target;

  @UiThread
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target, View source) {
    this.target = target;

    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
  }
}
