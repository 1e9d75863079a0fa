/*
 * Empty subclass of the JPush common service; all its behaviour comes from JCommonService.
 */
package cn.elrolor.app.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
