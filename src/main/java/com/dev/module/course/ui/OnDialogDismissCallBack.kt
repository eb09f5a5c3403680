/*
 * Declares one no-argument callback, named for a dialog being dismissed.
 */
package com.dev.module.course.ui

interface OnDialogDismissCallBack {
    fun onDialogDismiss()
}
