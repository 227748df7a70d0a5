/*
 * Holds the mail support screen's views, found once when inflate creates the layout. The fields
 * are public and final and are read directly. There is no bind, and inflate never gives root a
 * parent, so the caller must attach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrevo.R;

/**
 * View binding of activity_mail_support: the email and message fields, the attach, send and close
 * buttons and the list of attached image names.
 */
public final class MailSupportBinding {
    @NonNull public final View root;
    @NonNull public final TextInputLayout tilMailSupport;
    @NonNull public final TextInputEditText tieMailSupport;
    @NonNull public final TextInputLayout tilMessageSupport;
    @NonNull public final TextInputEditText tieMessageSupport;
    @NonNull public final MaterialButton btnAttachMailSupport;
    @NonNull public final MaterialButton btnSendMailSupport;
    /**
     * It is typed as a plain View, so any view class under this id fits, and only View's own API,
     * such as a click listener, is reachable.
     */
    @NonNull public final View imbCloseMailSupport;
    @NonNull public final android.widget.TextView txvAttachmentsMailSupport;

    private MailSupportBinding(@NonNull View root) {
        this.root = root;
        tilMailSupport = root.findViewById(R.id.tilMailSupport);
        tieMailSupport = root.findViewById(R.id.tieMailSupport);
        tilMessageSupport = root.findViewById(R.id.tilMessageSupport);
        tieMessageSupport = root.findViewById(R.id.tieMessageSupport);
        btnAttachMailSupport = root.findViewById(R.id.btnAttachMailSupport);
        btnSendMailSupport = root.findViewById(R.id.btnSendMailSupport);
        imbCloseMailSupport = root.findViewById(R.id.imbCloseMailSupport);
        txvAttachmentsMailSupport = root.findViewById(R.id.txvAttachmentsMailSupport);
    }

    @NonNull
    public static MailSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root element's layout_ attributes, and
        // the parent that later takes root decides its size.
        return new MailSupportBinding(inflater.inflate(R.layout.activity_mail_support, null, false));
    }
}
