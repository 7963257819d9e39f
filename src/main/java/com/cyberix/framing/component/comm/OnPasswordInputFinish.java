package com.cyberix.framing.component.comm;

/**
 * PasswordView 输满 6 位密码时的回调
 */
public interface OnPasswordInputFinish {
	void inputFinish();
}
