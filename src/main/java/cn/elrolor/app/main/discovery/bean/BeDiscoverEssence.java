package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.search.bean.BeKnowledgeData;

/**
 * A page of essence knowledge items; the same shape as a page of searched knowledge.
 */
public class BeDiscoverEssence extends BeKnowledgeData {
}
