/*
 * Defines a snapshot of a purchase flow (its flow type plus the path of states) that can travel in
 * a Bundle or Intent as a Parcelable. writeToParcel and CREATOR must stay in step: both handle the
 * flow type first and then the path, each as a single Java-serialized value.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * Gives the purchase flow as it stands (its flow type and the path of states), so it can be
 * resumed later, e.g. from the basket.
 */
public interface ISavedPurchaseFlowStateProvider {

    SavedPurchaseFlowState getSavedPurchaseFlowState();

    class SavedPurchaseFlowState implements Parcelable {

        private final StateMachineFlowType stateMachineFlowType;

        /**
         * LinkedList is serializable, so the whole path goes into the parcel as one value with its
         * order of states kept.
         */
        private final LinkedList<State> savedPath;

        public SavedPurchaseFlowState(StateMachineFlowType stateMachineFlowType, LinkedList<State> savedPath) {
            this.stateMachineFlowType = stateMachineFlowType;
            this.savedPath = savedPath;
        }

        public StateMachineFlowType getStateMachineFlowType() {
            return stateMachineFlowType;
        }

        public LinkedList<State> getSavedPath() {
            return savedPath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Swapping these two writes would make createFromParcel cast the path to the flow type
            // and throw.
            dest.writeSerializable(stateMachineFlowType);
            dest.writeSerializable(savedPath);
        }

        @SuppressWarnings("unchecked")
        public static final Creator<SavedPurchaseFlowState> CREATOR = new Creator<SavedPurchaseFlowState>() {
            @Override
            public SavedPurchaseFlowState createFromParcel(Parcel source) {
                // The path cast is unchecked, hence the suppressed warning; the element types are
                // not checked on reading.
                return new SavedPurchaseFlowState((StateMachineFlowType) source.readSerializable(),
                        (LinkedList<State>) source.readSerializable());
            }

            @Override
            public SavedPurchaseFlowState[] newArray(int size) {
                return new SavedPurchaseFlowState[size];
            }
        };
    }
}
