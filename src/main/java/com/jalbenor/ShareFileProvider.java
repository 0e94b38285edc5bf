/*
 * Adds nothing to FileProvider; all URI mapping is inherited.
 */
package com.jalbenor;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
