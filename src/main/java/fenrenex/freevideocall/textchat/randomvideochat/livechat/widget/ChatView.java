/*
 * Inflates its layout into itself and shows user messages in a two-line list. bind must be called
 * with a channel: it loads recent history, wires the send button and registers a channel handler.
 * That handler is removed when the view leaves the window.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.SendBird;
import com.sendbird.android.UserMessage;

import fenrenex.freevideocall.textchat.randomvideochat.R;

/**
 * The chat of one channel, open or group: its messages (sender nickname and text), an input and
 * a send button. Messages that others send to the channel show as they arrive.
 */
public class ChatView extends LinearLayout {
    /**
     * Number of earlier messages fetched when a channel is bound.
     */
    private static final int MESSAGE_LIMIT = 30;

    private final EditText input;
    private final ArrayAdapter<UserMessage> adapter;
    private String handlerId;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_view, this);
        input = findViewById(R.id.chat_input);
        // Passing text1 lets the base adapter find a TextView; getView then overwrites both lines
        // with the sender's nickname and the message text.
        adapter = new ArrayAdapter<UserMessage>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getSender().getNickname());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getMessage());
                return row;
            }
        };
        ((ListView) findViewById(R.id.chat_messages)).setAdapter(adapter);
    }

    public void bind(final BaseChannel channel) {
        // Up to 30 earlier messages are appended in the order the query returns them. A failure
        // only shows a toast, and sending still works.
        channel.createPreviousMessageListQuery().load(MESSAGE_LIMIT, false, (messages, e) -> {
            if (e != null) {
                showError(e.getCode(), e.getMessage());
                return;
            }
            for (BaseMessage message : messages) {
                add(message);
            }
        });

        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Input that is blank or only spaces sends nothing; any other text is sent untrimmed.
            if (text.trim().isEmpty()) {
                return;
            }
            channel.sendUserMessage(text, (message, e) -> {
                if (e != null) {
                    showError(e.getCode(), e.getMessage());
                    return;
                }
                // The input is cleared only on success, so a failed send keeps the text for
                // another try.
                add(message);
                input.setText("");
            });
        });

        // The id is fixed per channel URL, so onDetachedFromWindow can remove the handler by the
        // same id.
        handlerId = "CHAT_VIEW_" + channel.getUrl();
        SendBird.addChannelHandler(handlerId, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage message) {
                // The handler receives messages from every channel, so those from other channels
                // are ignored.
                if (baseChannel.getUrl().equals(channel.getUrl())) {
                    add(message);
                }
            }
        });
    }

    private void add(BaseMessage message) {
        // Only user messages are shown; other message kinds are skipped.
        if (message instanceof UserMessage) {
            adapter.add((UserMessage) message);
        }
    }

    private void showError(int code, String message) {
        Toast.makeText(getContext(), "" + code + ": " + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handlerId is null when bind never ran, and then there is nothing to remove.
        if (handlerId != null) {
            SendBird.removeChannelHandler(handlerId);
        }
    }
}
