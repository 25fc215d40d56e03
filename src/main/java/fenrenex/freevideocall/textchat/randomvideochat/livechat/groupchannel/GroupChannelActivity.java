/*
 * onCreate picks one of two layouts from the intent, then fills it from an asynchronous SendBird
 * call. A channel tapped in the list opens by starting this same activity again with the URL. The
 * list and the chat are therefore separate entries on the back stack.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.Member;
import com.sendbird.android.SendBirdException;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.widget.ChatView;

import java.util.ArrayList;
import java.util.List;

/**
 * Without extra, the user's group channels; with "groupChannelUrl", the chat of that channel. A
 * tap on a listed channel opens its chat.
 */
public class GroupChannelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupChannelUrl = getIntent().getStringExtra("groupChannelUrl");
        if (groupChannelUrl != null) {
            openChat(groupChannelUrl);
        } else {
            listChannels();
        }
    }

    private void openChat(String channelUrl) {
        setContentView(R.layout.activity_chat);
        // The layout is set before the fetch so the title and the ChatView exist when the callback
        // fills them. If the fetch fails, the screen closes after the toast.
        GroupChannel.getChannel(channelUrl, (channel, e) -> {
            if (e != null) {
                showError(e);
                finish();
                return;
            }
            ((TextView) findViewById(R.id.chat_title)).setText(memberNames(channel));
            ((ChatView) findViewById(R.id.chat_view)).bind(channel);
        });
    }

    private void listChannels() {
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.group_channels);
        // One call to next loads one page of channels; later pages are not requested.
        GroupChannel.createMyGroupChannelListQuery().next((channels, e) -> {
            if (e != null) {
                showError(e);
                return;
            }
            List<String> names = new ArrayList<>();
            for (GroupChannel channel : channels) {
                names.add(memberNames(channel));
            }
            ListView list = findViewById(R.id.list);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            // The channels list and names share their order, so a row's position picks its
            // channel.
            list.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(this, GroupChannelActivity.class);
                intent.putExtra("groupChannelUrl", channels.get(position).getUrl());
                startActivity(intent);
            });
        });
    }

    private void showError(SendBirdException e) {
        Toast.makeText(this, "" + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Joins member display names with ", ", using the user id where the nickname is empty. Members
     * Ann and one with id u7 and no nickname give "Ann, u7".
     */
    private static String memberNames(GroupChannel channel) {
        List<String> names = new ArrayList<>();
        for (Member member : channel.getMembers()) {
            names.add(member.getNickname().isEmpty() ? member.getUserId() : member.getNickname());
        }
        return String.join(", ", names);
    }
}
