/*
 * Works out a channel URL and title from the extras, then fetches the open channel, creating it
 * when SendBird reports it missing. It enters the channel and only then binds the ChatView. Any
 * failure stops the chain with a toast, and the screen stays open with no messages.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.openchannel;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.android.OpenChannel;
import com.sendbird.android.OpenChannelParams;
import com.sendbird.android.SendBirdException;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.widget.ChatView;

/**
 * The chat of one open channel: a room (extras "Language" and "Prefix") or a state of a country
 * group (extras "CO_NAME" and "STATE_NAME"). The channel is created the first time it is entered.
 */
public class OpenChannelActivity extends AppCompatActivity {
    private static final int CHANNEL_NOT_FOUND = 400201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Bundle extras = getIntent().getExtras();
        // When Prefix is present it is the URL and Language is the title. Otherwise the URL is
        // built from the country and state, with whitespace turned into underscores. For example,
        // CO_NAME "United Kingdom" and STATE_NAME "North West" give "United_Kingdom_North_West",
        // titled "North West".
        String channelUrl = extras.getString("Prefix");
        String title = extras.getString("Language");
        if (channelUrl == null) {
            title = extras.getString("STATE_NAME");
            channelUrl = (extras.getString("CO_NAME") + "_" + title).replaceAll("\\s", "_");
        }
        ((TextView) findViewById(R.id.chat_title)).setText(title);

        final String url = channelUrl;
        final String name = title;
        OpenChannel.getChannel(url, (channel, e) -> {
            // Only the not-found code leads to creation. Success or any other error goes to enter,
            // which either shows the error or enters the channel.
            if (e != null && e.getCode() == CHANNEL_NOT_FOUND) {
                OpenChannel.createChannel(new OpenChannelParams().setChannelUrl(url).setName(name), this::enter);
            } else {
                enter(channel, e);
            }
        });
    }

    private void enter(final OpenChannel channel, SendBirdException e) {
        if (e != null) {
            showError(e);
            return;
        }
        channel.enter(enterError -> {
            if (enterError != null) {
                showError(enterError);
                return;
            }
            ((ChatView) findViewById(R.id.chat_view)).bind(channel);
        });
    }

    private void showError(SendBirdException e) {
        Toast.makeText(this, "" + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
