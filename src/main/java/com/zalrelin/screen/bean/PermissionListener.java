/*
 * Callbacks for a permission request: a denied list, a plain grant, or a granted list.
 */
package com.zalrelin.screen.bean;

import java.util.List;

public interface PermissionListener
{
	void onDenied(List<String> deniedPermissions);

	void onGranted();

	void onGranted(List<String> grantedPermission);

}
