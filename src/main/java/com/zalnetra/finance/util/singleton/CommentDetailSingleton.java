/*
 * Passes one CommentModel.CommentList between screens through a lazily created shared instance.
 * The getter returns null until a list is set, then the last list set.
 */
package com.zalnetra.finance.util.singleton;

import com.zalnetra.finance.function.detail.model.CommentModel;

public class CommentDetailSingleton {
    // 唯一实例
    private static CommentDetailSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized CommentDetailSingleton getInstance() {
        if (instance == null) {
            instance = new CommentDetailSingleton();
        }
        return instance;
    }

    private CommentModel.CommentList commentList;

    public void setCommentList(CommentModel.CommentList commentList) {
        this.commentList = commentList;

    }

    public CommentModel.CommentList getCommentList(){
        return commentList;
    }

}
