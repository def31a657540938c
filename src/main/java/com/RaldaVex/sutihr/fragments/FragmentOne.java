/*
 * An empty Fragment subclass with no layout or behaviour of its own.
 */
package com.RaldaVex.sutihr.fragments;

import androidx.fragment.app.Fragment;

public class FragmentOne extends Fragment {
}
