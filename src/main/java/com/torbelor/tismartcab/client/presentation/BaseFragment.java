/*
 * Empty abstract base for fragments, built on the platform android.app.Fragment rather than the
 * AndroidX one.
 */
package com.torbelor.tismartcab.client.presentation;

import android.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
