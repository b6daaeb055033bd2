/*
 * Holds typed references to the six child views of activity_login. inflate reads the layout and
 * passes its root to bind, which looks the views up one by one. It builds the binding only when
 * every lookup succeeds. The first absent id ends the search and is reported by its resource name
 * in a NullPointerException.
 */
package dk.tv2.android.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.loginlibrary.R;

/**
 * View binding for activity_login: the device code, shown spaced and unspaced, and the QR code.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView userCodeText;

  @NonNull
  public final TextView userCodeText2;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final Button qrCodeButton;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeLayout, @NonNull TextView userCodeText, @NonNull TextView userCodeText2, @NonNull LinearLayout qrCodeLayout, @NonNull ImageView qrImage, @NonNull Button qrCodeButton) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.userCodeText = userCodeText;
    this.userCodeText2 = userCodeText2;
    this.qrCodeLayout = qrCodeLayout;
    this.qrImage = qrImage;
    this.qrCodeButton = qrCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout attributes have no parent
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the layout's root rather than the
    // parent. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched for, so after a break it names the missing
    // view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error below; reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.codeLayout;
      LinearLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.userCodeText;
      TextView userCodeText = rootView.findViewById(id);
      if (userCodeText == null) {
        break missingId;
      }

      id = R.id.userCodeText2;
      TextView userCodeText2 = rootView.findViewById(id);
      if (userCodeText2 == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      LinearLayout qrCodeLayout = rootView.findViewById(id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrCodeButton;
      Button qrCodeButton = rootView.findViewById(id);
      if (qrCodeButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, codeLayout, userCodeText, userCodeText2, qrCodeLayout, qrImage, qrCodeButton);
    }
    // If qrImage is absent, id is R.id.qrImage and the message ends with a name of the form
    // package:id/qrImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
