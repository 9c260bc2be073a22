/*
 * Wraps a single long as a bean ontology concept so it can be carried as message content; it
 * defaults to 0.
 */
package valnelix.globalDataModel.ontology;

import jade.content.Concept;

/**
 * A long value as ontology concept.
 */
public class LongValue implements Concept {

	private static final long serialVersionUID = 8254316387434580470L;

	private long longValue;

	public long getLongValue() {
		return longValue;
	}
	public void setLongValue(long longValue) {
		this.longValue = longValue;
	}
}
