package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * Response wrapper for creating a hierarchy; the app reads only its status (its data, the new
 * hierarchy record, is left unread; compare BeFixHierarchy, the reply to an edit).
 */
public class BeAddHierarchy extends BeBase {
}
