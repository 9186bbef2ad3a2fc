package android.content.pm;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPackageStatsObserver$Stub extends Binder implements IPackageStatsObserver {

    public IPackageStatsObserver$Stub()
    {
        // Lets same-process callers get this object directly through the descriptor.
        attachInterface(this, "android.content.pm.IPackageStatsObserver");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        boolean handled = true;
        switch(code)
        {
        case 1:
            data.enforceInterface("android.content.pm.IPackageStatsObserver");
            // Field order must match the sender: a nonzero int precedes the stats parcel, zero
            // meaning null stats, then the success flag.
            onGetStatsCompleted(data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null,
                    data.readInt() != 0);
            break;

        // interface descriptor query
        case 1598968902:
            reply.writeString("android.content.pm.IPackageStatsObserver");
            break;

        default:
            handled = super.onTransact(code, data, reply, flags);
            break;
        }
        return handled;
    }
 }
