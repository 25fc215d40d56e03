/*
 * Loads one page of application users and lists everyone except the current user. A tap creates or
 * fetches a group channel with that user and opens it in GroupChannelActivity. An error from
 * either SendBird call is shown as a toast and leaves the screen as it is.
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
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

import fenrenex.freevideocall.textchat.randomvideochat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The other chat users. A tap opens the one-to-one channel with that user, made the first time.
 */
public class SH_OnetoOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.one_to_one);

        SendBird.createApplicationUserListQuery().next((users, e) -> {
            if (e != null) {
                showError(e);
                return;
            }
            // others and names are filled together, so one list position indexes both.
            List<User> others = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (User user : users) {
                // Users are compared by id. getCurrentUser is read for every user, so this needs a
                // connected session.
                if (!user.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                    others.add(user);
                    // Users with an empty nickname are shown by their id.
                    names.add(user.getNickname().isEmpty() ? user.getUserId() : user.getNickname());
                }
            }
            ListView list = findViewById(R.id.list);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener((parent, view, position, id) -> GroupChannel.createChannelWithUserIds(
                    Collections.singletonList(others.get(position).getUserId()), true, (channel, createError) -> {
                        if (createError != null) {
                            showError(createError);
                            return;
                        }
                        Intent intent = new Intent(this, GroupChannelActivity.class);
                        intent.putExtra("groupChannelUrl", channel.getUrl());
                        startActivity(intent);
                    }));
        });
    }

    private void showError(SendBirdException e) {
        Toast.makeText(this, "" + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
