/*
 * Declares a package-private subclass adding no members of its own.
 */
package app.ui3;

import androidx.databinding.j_2;

class ObservableObjectField extends j_2.a_2<j_2<Object>> {
}
