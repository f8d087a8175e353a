// Stand-in for the User Messaging Platform's form error: the stand-in consent flow never fails.
package com.google.android.ump;

public class FormError {
}
