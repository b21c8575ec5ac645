/*
 * Marks whether chat is open; the chat command sets it and the chat listener checks it.
 */
package com.gallara.managechat;

public enum ChatState {

    ON,
    OFF;

}
