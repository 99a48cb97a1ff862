package com.gardelia.aiteacher.rules;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.fragment.MineFragment;
import com.gardelia.backend.BackendStub;

import org.robolectric.RuntimeEnvironment;

/** Steps these tests share. */
final class RulesHost {
    private RulesHost() {
    }

    /** teacher01 signed in at school 101, on the main screen. */
    static Activity main(BackendStub backend) {
        AppHost.signIn(backend, "teacher01", 101);
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The 我的 tab's view. */
    static View mine(Activity main) {
        main.findViewById(R.id.tv_mine).performClick();
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }
}
