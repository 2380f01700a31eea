/*
 * Binds the profile screen's avatar, four text inputs, title and three clickable views to fields
 * of ProfileActivity, and detaches them again in unbind. The update button, back image and upload
 * image all forward to the same onViewClicked(View), so that method has to tell them apart by the
 * view it receives. Each listener is a debouncing one, so a second tap that arrives before the
 * next frame is dropped. Views with listeners are also kept in this class's own fields, because
 * unbind still needs them after it has cleared the target's fields.
 */
package com.calrolix.provider.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.provider.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * These three references exist only for unbind's listener removal. They point to the same views
   * as target.update, target.back and target.uploadProfile.
   */
  private View updateView;

  private View backView;

  private View uploadProfileView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order and each one is required. If one fails, the fields set before it stay
    // assigned and no later listener is ever attached.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // The untyped lookup followed by castView keeps a plain View reference, which is needed both
    // for the listener and for updateView.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_profile, "field 'uploadProfile' and method 'onViewClicked'");
    target.uploadProfile = Utils.castView(view, R.id.upload_profile, "field 'uploadProfile'", ImageView.class);
    uploadProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Throws on a second call, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.name = null;
    target.userId = null;
    target.mobileNo = null;
    target.email = null;
    target.update = null;
    target.back = null;
    target.title = null;
    target.uploadProfile = null;

    // Each anonymous listener holds the activity. Removing the listeners stops views that outlive
    // the screen from keeping it alive.
    updateView.setOnClickListener(null);
    updateView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadProfileView.setOnClickListener(null);
    uploadProfileView = null;
  }
}
