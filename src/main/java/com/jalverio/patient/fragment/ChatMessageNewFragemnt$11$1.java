/*
 * Realm transaction that saves one friend record when executed, inserting it or overwriting the
 * stored row that has the same primary key.
 */
package com.jalverio.patient.fragment;

import com.jalverio.patient.model.RealmFriendInfo;

import io.realm.Realm;

class ChatMessageNewFragemnt$11$1 implements Realm.Transaction {
  final ChatMessageNewFragemnt$11 outer;

  final RealmFriendInfo realmFriendInfo;

  ChatMessageNewFragemnt$11$1(ChatMessageNewFragemnt$11 outer, RealmFriendInfo realmFriendInfo) {
    this.outer = outer;
    this.realmFriendInfo = realmFriendInfo;
  }

  @Override
  public void execute(Realm realm) {
    realm.copyToRealmOrUpdate(realmFriendInfo);
  }
}
