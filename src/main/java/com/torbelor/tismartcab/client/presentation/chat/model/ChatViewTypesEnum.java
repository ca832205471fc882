/*
 * Two row kinds for the chat list: messages sent from this user and messages sent to them.
 */
package com.torbelor.tismartcab.client.presentation.chat.model;

public enum ChatViewTypesEnum {
    TYPE_FROM_ME,
    TYPE_TO_ME
}
