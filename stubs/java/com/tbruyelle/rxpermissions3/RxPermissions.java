package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Stand-in for RxPermissions 0.12: asks for runtime permissions through a headless fragment added
 * to the activity, and emits the real outcome. Permissions already granted are reported at once
 * without asking.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final RxPermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RxPermissionsFragment) {
            fragment = (RxPermissionsFragment) found;
        } else {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
    }

    /**
     * Emits one Permission for all of them: granted only if every one is granted; otherwise it
     * asks for rationale if any denied one should show it.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                emitter.onNext(new Permission(String.join(", ", permissions), true, false));
                emitter.onComplete();
            } else {
                fragment.request(permissions, emitter);
            }
        });
    }

    /**
     * Headless fragment that requests the permissions and receives the result.
     */
    public static class RxPermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ObservableEmitter<Permission> pending;

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            // One pending request only: a second call before the result replaces this emitter,
            // which then never emits; RxPermissions keeps a subject per permission.
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            // An interrupted request comes back with no results and counts as denied.
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            ObservableEmitter<Permission> emitter = pending;
            pending = null;
            emitter.onNext(new Permission(String.join(", ", permissions), granted, rationale));
            emitter.onComplete();
        }
    }
}
