package cn.elrolor.app.main.collectionbox.bean;

/**
 * 检索网站搜索接口，返回数据: the same shape as the link reply, {@link BeAllSearchLink}.
 */
public class BeAllSearchWebstile extends BeAllSearchLink {
}
