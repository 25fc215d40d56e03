/*
 * Fills the fields from PreferenceUtils on creation. On save it sends the edited text to SendBird
 * before touching the stored copy, and reports the outcome in a toast.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.android.SendBird;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PreferenceUtils;

/**
 * The chat user's id and nickname. Saving changes the nickname on SendBird, then the stored one.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ((TextView) findViewById(R.id.settings_user_id)).setText(PreferenceUtils.getUserId());
        final EditText nickname = findViewById(R.id.settings_nickname);
        nickname.setText(PreferenceUtils.getNickname());

        findViewById(R.id.settings_save).setOnClickListener(v -> {
            // The text is read when Save is tapped and sent as is, even when it is empty.
            final String newNickname = nickname.getText().toString();
            SendBird.updateCurrentUserInfo(newNickname, null, e -> {
                // On failure the stored nickname is left unchanged and the toast reads "code:
                // message". The saved value is written only after SendBird has accepted the new
                // nickname.
                if (e != null) {
                    Toast.makeText(this, "" + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceUtils.setNickname(newNickname);
                Toast.makeText(this, R.string.nickname_saved, Toast.LENGTH_SHORT).show();
            });
        });
    }
}
