package org.beltavex.ixdavia.engine.rt.persistence.berkeley;

import com.sleepycat.persist.model.AnnotationModel;

/**
 * The entity model of the engine's store: the annotations of its records.
 */
public class EngineEntityModel extends AnnotationModel {
}
